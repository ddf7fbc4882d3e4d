package unnamed;

/**
 * Whether glass rendering is switched on for this process and whether the pages must be styled
 * again (set by the install, read by the passes).
 */
public final class GlassHookState {
    public volatile boolean enabled;
    public volatile boolean dirty;

    public void update(boolean enabled, boolean dirty) {
        this.enabled = enabled;
        this.dirty = dirty;
    }
}
