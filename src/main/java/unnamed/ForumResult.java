package unnamed;

/** Outcome of signing one forum; a failure carries its reason. */
public final class ForumResult {
    public final boolean success;
    public final SignInFailure2 failure;

    public ForumResult() {
        this(true, null);
    }

    public ForumResult(boolean success, SignInFailure2 failure) {
        this.success = success;
        this.failure = failure;
    }
}
