package unnamed;

/**
 * Write failures of the model-score stats file: consecutive failed flushes, and whether saving has
 * been given up (after three). Changed under PostModelScoreStats.fileLock.
 */
public final class FailureState {
    public volatile boolean persistenceDisabled;
    public int failureCount;
}
