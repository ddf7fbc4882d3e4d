package unnamed;

/**
 * The scheduled flush of the model-score stats (PostModelScoreStats.scheduleFlush): clears the
 * scheduled flag first, so records added during the write schedule the next flush.
 */
public final class FlushRunnable implements Runnable {
    public final int kind;

    public FlushRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        PostModelScoreStats.flushScheduled.set(false);
        PostModelScoreStats.flushPending();
    }
}
