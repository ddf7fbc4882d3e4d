package unnamed;

/**
 * The feed ad hook's handles (hooked Method → HookHandle, unhooked on flush), shared by every
 * install call of the process.
 */
public final class FeedAdHookState {
    public static final Lazy registry = new SynchronizedLazy(new AppState(5));
}
