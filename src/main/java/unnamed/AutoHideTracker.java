package unnamed;

/**
 * Scroll bookkeeping of the floating reply bar's auto-hide: whether it is active, the last event
 * time and scroll position, and the distance scrolled since the last direction change.
 */
public final class AutoHideTracker {
    public boolean active;
    public long lastEventTime;
    public int lastScrollX;
    public int lastScrollY;
    public int accumulatedDelta;
    public int lastDelta;
}
