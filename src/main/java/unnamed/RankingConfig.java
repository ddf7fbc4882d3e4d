package unnamed;

public final class RankingConfig {
    public static final RankingConfig INSTANCE = new RankingConfig();

    public static final LogBuffer state = new LogBuffer();

    /** Stores one entry in the in-memory log; false when the buffer is off or refuses it. */
    public final boolean shouldLog(ScanScope scope, String level, String tag, String text) {
        return state.append(scope, level, tag, text);
    }

    /**
     * Returns current snapshot state (thread-safe), or null when disabled.
     */
    public static DetailedLogSnapshot snapshot() {
        LogBuffer buffer = RankingConfig.state;
        // Holding the buffer lock reads the enabled flag, both queues and both counters as one
        // consistent view against writers that also lock this buffer.
        synchronized (buffer) {
            if (buffer.enabled) {
                // both queues merged, then sorted
                return new DetailedLogSnapshot(
                        buffer.startTime, buffer.tagPrefix, buffer.suffix,
                        CollectionUtils.sortedWith(
                                CollectionUtils.plus(buffer.normalQueue, buffer.diagnosticQueue),
                                new SortComparator(4)
                        ),
                        buffer.droppedCount, buffer.evictedCount
                );
            }
        }
        return null;
    }
}
