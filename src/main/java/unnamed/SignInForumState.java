/*
 * Mutable per-forum sign-in record: the forum, the attempt count, whether signing succeeded, and a
 * failure value that may be null. equals, hashCode and toString use all four fields.
 */
package unnamed;

public final class SignInForumState {
    public SignInForum forum;
    public int attempts;
    public boolean signed;
    public SignInFailure2 failure;

    public SignInForumState(SignInForum forum, int attempts, boolean signed, SignInFailure2 failure) {
        this.forum = forum;
        this.attempts = attempts;
        this.signed = signed;
        this.failure = failure;
    }

    @Override
    public final String toString() {
        return "SignInForumState(forum=" + this.forum + ", attempts=" + this.attempts + ", signed=" + this.signed + ", failure=" + this.failure + ")";
    }

    @Override
    public final int hashCode() {
        // forum must be non-null here, since its hashCode is called directly, while a null failure
        // hashes as 0. Every field is mutable and feeds this hash, so changing one while the
        // object is a key in a hash-based collection makes it unreachable there.
        return (((((this.forum.hashCode() * 31) + Integer.hashCode(this.attempts)) * 31) + Boolean.hashCode(this.signed)) * 31) + (this.failure == null ? 0 : this.failure.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInForumState)) {
            return false;
        }
        SignInForumState signInForumState = (SignInForumState) obj;
        return ObjectUtils.areEqual((Object) this.forum, (Object) signInForumState.forum) && this.attempts == signInForumState.attempts && this.signed == signInForumState.signed && ObjectUtils.areEqual((Object) this.failure, (Object) signInForumState.failure);
    }
}
