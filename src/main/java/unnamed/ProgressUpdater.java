package unnamed;

public final class ProgressUpdater implements Runnable {

    public final float value;

    public final ProgressState target;

    public final ProgressListener listener;

    public ProgressUpdater(float value, ProgressState target, ProgressListener listener) {
        this.value = value;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Progress only moves forward. From 0.5, the value 0.5004 is ignored and 0.501 is applied.
        if (value <= target.value + 0.0005f) return;
        target.value = value;
        listener.onProgress(value, true);
    }
}
