/*
 * An immutable failure value that carries a reason string. Two failures are equal when their
 * reasons are equal.
 */
package unnamed;

public final class FailureResult {
    public final String reason;

    public FailureResult(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Both equals and hashCode call methods on reason, so a FailureResult must not be
            // built with a null reason.
            if (!(o instanceof FailureResult) || !reason.equals(((FailureResult) o).reason)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils.concat3("Failure(reason=", reason, ")");
    }
}
