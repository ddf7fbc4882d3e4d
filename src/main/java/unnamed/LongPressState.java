package unnamed;

/**
 * Set on the thread while a long press runs the host copy; consumed tells whether the free-copy
 * dialog took the press.
 */
public final class LongPressState {
    public boolean consumed;
}
