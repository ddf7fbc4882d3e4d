package unnamed;

/**
 * Set on the thread while the host copy runs: the clipboard write it made, held back instead of
 * applied, or null.
 */
public final class ClipboardCapture {
    public CapturedClipboardWrite write;
}
