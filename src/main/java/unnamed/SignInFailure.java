/*
 * Holds a forum, the failure recorded for it and an attempt count, with value equality over all
 * three fields.
 */
package unnamed;

public final class SignInFailure {
    public final SignInForum forum;
    public final SignInFailure2 failure;
    public final int attempts;

    public SignInFailure(SignInForum forum, SignInFailure2 failure, int attempts) {
        this.forum = forum;
        this.failure = failure;
        this.attempts = attempts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof SignInFailure) && this.forum.equals(((SignInFailure) obj).forum) && this.failure.equals(((SignInFailure) obj).failure)) {
            return this.attempts == ((SignInFailure) obj).attempts;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the result is (31 * forum.hashCode() +
        // failure.hashCode()) * 31 + attempts. For example, hashes 1 and 2 with 3 attempts give 33
        // * 31 + 3 = 1026.
        return Integer.hashCode(this.attempts) + ((this.failure.hashCode() + (this.forum.hashCode() * 31)) * 31);
    }

    public final String toString() {
        // The label printed is SignInFailedForum, not the class name.
        return "SignInFailedForum(forum=" + this.forum + ", failure=" + this.failure + ", attempts=" + this.attempts + ")";
    }
}
