/*
 * Throttles events within windows of 1000 ms, using the caller-supplied timestamp as the clock.
 * Both public methods are synchronized on the instance because they share the window counters and
 * droppedCount.
 */
package unnamed;

/**
 * 按 1000ms 窗口节流：每个窗口最多 maxEvents 次放行，且权重总和不超过 maxWeight。
 * 被拒绝的请求计入 droppedCount，并在之后某个窗口的首次放行时一并返回。
 */
public final class RateLimiter {
    public final int maxEvents;
    public final int maxWeight;
    public long windowStartMs;
    public int eventCount;
    public int weightUsed;
    public long droppedCount;

    public RateLimiter(int maxEvents, int maxWeight) {
        if (!(maxEvents > 0 && maxWeight > 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.maxEvents = maxEvents;
        this.maxWeight = maxWeight;
        // Long.MIN_VALUE marks that no window is open yet, so the first tryAcquire always opens
        // one at its own now.
        this.windowStartMs = Long.MIN_VALUE;
    }

    /**
     * 返回 -1 表示拒绝。放行时，若是本窗口的首次放行，返回并清零此前累计的 dropped 数，
     * 否则返回 0。dropped 计数在 Long.MAX_VALUE 处饱和。
     */
    public synchronized long tryAcquire(long now, int weight) {
        if (weight < 0) throw new IllegalArgumentException("Failed requirement.");
        long start = windowStartMs;
        // A new window starts at the first call that comes at least 1000 ms after the current
        // window began, not on fixed clock boundaries.
        if (start == Long.MIN_VALUE || now - start >= 1000L) {
            windowStartMs = now;
            eventCount = 0;
            weightUsed = 0;
        }
        int ec = eventCount;
        int wu = weightUsed;
        // Checks the weight against the remaining capacity rather than computing wu + weight,
        // which keeps the sum from overflowing; with maxWeight 10 and 7 used, weight 3 passes and
        // weight 4 is rejected. A weight of 0 still uses up one event slot.
        if (ec < maxEvents && weight <= maxWeight - wu) {
            weightUsed = wu + weight;
            eventCount = ec + 1;
            // ec is the count before this event, so only the first pass in a window hands back the
            // dropped total.
            if (ec != 0) return 0L;
            long dropped = droppedCount;
            droppedCount = 0L;
            return dropped;
        } else {
            long drop = droppedCount;
            // Stops at Long.MAX_VALUE instead of wrapping to a negative value.
            if (drop < Long.MAX_VALUE) droppedCount = drop + 1L;
            return -1L;
        }
    }

    /**
     * 取走累计的 dropped 数量并重置为 0。
     */
    public synchronized long takeDroppedCount() {
        long r = droppedCount;
        droppedCount = 0L;
        return r;
    }
}
