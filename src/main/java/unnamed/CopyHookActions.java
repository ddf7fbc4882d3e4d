package unnamed;

/**
 * Actions after a free-copy dialog attempt.
 */
public final class CopyHookActions {
    private CopyHookActions() {
    }

    /**
     * The dialog could not be shown: the held-back clipboard write is applied, so the copy still
     * happens as the host meant.
     */
    public static void onCopyFailed(CapturedClipboardWrite write) {
        CopyHookState.replayClipboard(write);
    }
}
