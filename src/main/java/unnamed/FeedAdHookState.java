package unnamed;

/**
 * The feed ad hook's handles, shared by every install call of the process.
 */
public final class FeedAdHookState {
    public static final Lazy registry = new SynchronizedLazy(() -> new HandleRegistry());
}
