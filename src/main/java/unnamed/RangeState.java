package unnamed;

/**
 * Auto-load state of one comment page: attached to the window, visible, its current page loaded,
 * and a load of the next range already scheduled. Touched on the main thread only.
 */
public final class RangeState {
    public boolean attached;
    public boolean visible;
    public boolean loaded;
    public boolean scheduled;
}
