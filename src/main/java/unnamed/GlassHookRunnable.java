package unnamed;

/**
 * The queued glass refresh (kind 3, from schedulePendingRefresh): clears the queued flag, then
 * drops every applied tint and styles the views again.
 */
public final class GlassHookRunnable implements Runnable {
    public final int kind;

    public GlassHookRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeNativeGlassHook.flushScheduled.set(false);
        HomeNativeGlassHook.resetAllTints();
    }
}
