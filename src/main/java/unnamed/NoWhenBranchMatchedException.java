package unnamed;

/**
 * Thrown by the default branch of a switch over all known kinds.
 */
public final class NoWhenBranchMatchedException extends RuntimeException {
    public NoWhenBranchMatchedException() {
        super();
    }
}
