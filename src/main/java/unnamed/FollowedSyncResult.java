/*
 * Immutable outcome record with an added flag, a removed count and a failed flag. Equality and
 * hashing cover all three fields.
 */
package unnamed;

public final class FollowedSyncResult {
    public final boolean added;
    public final int removed;
    public final boolean failed;

    public FollowedSyncResult(boolean added, int removed, boolean failed) {
        this.added = added;
        this.removed = removed;
        this.failed = failed;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FollowedSyncResult) {
                FollowedSyncResult that = (FollowedSyncResult) other;
                return this.added == that.added
                        && this.removed == that.removed
                        && this.failed == that.failed;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a true added contributes
        // 1231*31 = 38161 before removed is folded in. The hash of failed is added last, with no
        // multiply.
        return Boolean.hashCode(this.failed)
                + CommonUtils.combineIntHash(this.removed,
                        Boolean.hashCode(this.added) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FollowedSyncResult(added=");
        sb.append(this.added);
        sb.append(", removed=");
        sb.append(this.removed);
        sb.append(", failed=");
        sb.append(this.failed);
        sb.append(")");
        return sb.toString();
    }
}
