package unnamed;

/**
 * The glass dialog's picker progress: set while an import runs, cancelled once its result arrived
 * (or the dialog closed), so a late result is ignored.
 */
public final class PickerState {
    public volatile boolean loading;
    public volatile boolean cancelled;

    public void cancel() {
        loading = false;
        cancelled = true;
    }
}
