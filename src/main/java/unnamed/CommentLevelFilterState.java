package unnamed;

/**
 * Process-wide state of the comment level filter: the hooked target whose calls are filtered, and
 * whether a failure has disabled the filter for this process.
 */
public final class CommentLevelFilterState {
    public static volatile Object currentTarget;
    public static volatile boolean failed;

    private CommentLevelFilterState() {
    }
}
