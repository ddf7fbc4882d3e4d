/*
 * Pairs a sign-in snapshot with a failure, either of which may be null, as a value with field-wise
 * equality, hashing and text. The bit-mask constructor lets a caller replace either argument with
 * null.
 */
package unnamed;

public final class SignInSnapshotResult {
    public final SignInSnapshot snapshot;
    public final SignInFailure2 failure;

    // Set bits in i mark arguments that fall back to null.
    public SignInSnapshotResult(SignInSnapshot snapshot, SignInFailure2 failure, int i) {
        // For example, i = 2 keeps the snapshot and drops the failure, i = 3 leaves both null, and
        // i = 0 keeps both as passed.
        if ((i & 1) != 0) {
            snapshot = null;
        }
        SignInFailure2 signInFailure2 = (i & 2) != 0 ? null : failure;
        this.snapshot = snapshot;
        this.failure = signInFailure2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignInSnapshotResult)) {
            return false;
        }
        SignInSnapshotResult result = (SignInSnapshotResult) other;
        if (!ObjectUtils.equal(snapshot, result.snapshot)) {
            return false;
        }
        if (!ObjectUtils.equal(failure, result.failure)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        SignInSnapshot signInSnapshot = snapshot;
        if (signInSnapshot == null) {
            result = 0;
        } else {
            result = signInSnapshot.hashCode();
        }
        // The snapshot's hash, or 0, is multiplied by 31 before the failure's hash is added, so
        // (null, null) hashes to 0.
        result *= 31;
        SignInFailure2 signInFailure = failure;
        return result + (signInFailure == null ? 0 : signInFailure.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SignInSnapshotResult(snapshot=");
        // StringBuilder.append(Object) writes "null" for a null field, so an empty result prints
        // as snapshot=null, failure=null.
        builder.append(snapshot);
        builder.append(", failure=");
        builder.append(failure);
        builder.append(")");
        return builder.toString();
    }
}
