/*
 * Holds a map of attempts together with an optional SignInFailure2, and compares and hashes as a
 * value over both fields; the map is required, while failure may be null.
 */
package unnamed;

import java.util.Map;

public final class BatchAttemptResult {
    public final Map attempts;
    public final SignInFailure2 failure;

    public BatchAttemptResult(Map map, SignInFailure2 errorInfo) {
        // getClass() works as a null check: a null map throws NullPointerException at construction
        // rather than later inside equals or hashCode.
        map.getClass();
        this.attempts = map;
        this.failure = errorInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchAttemptResult)) {
            return false;
        }
        BatchAttemptResult batchAttemptResult = (BatchAttemptResult) obj;
        if (!ObjectUtils.equal(this.attempts, batchAttemptResult.attempts) || !ObjectUtils.equal(this.failure, batchAttemptResult.failure)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.attempts.hashCode() * 31;
        SignInFailure2 errorInfo = this.failure;
        // A null failure contributes 0, so a result without a failure hashes to
        // attempts.hashCode() * 31.
        return hashCode + (errorInfo == null ? 0 : errorInfo.hashCode());
    }

    @Override
    public final String toString() {
        return "SignInBatchResult(attempts=" + this.attempts + ", failure=" + this.failure + ')';
    }
}
