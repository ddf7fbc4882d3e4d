package unnamed;

/**
 * A view's layout height before glass changed it (0 = not saved).
 */
public final class TrackedState {
    public int savedSize;
}
