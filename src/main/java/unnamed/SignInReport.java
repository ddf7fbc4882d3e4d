/*
 * Holds the outcome of one sign-in run for a day: the count of items signed now, the count already
 * signed, per-item failures and an optional failure of the whole task. isFullySigned derives
 * overall success from these fields. equals, hashCode and toString cover all seven fields.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SignInReport {

    public final String day;

    public final long finishedAt;

    public final int total;

    public final int signed;

    public final int alreadySigned;

    public final List failures;

    public final SignInFailure2 taskFailure;

    public SignInReport(
            String day,
            long finishedAt,
            int total,
            int signed,
            int alreadySigned,
            List failures,
            SignInFailure2 taskFailure
    ) {
        this.day = day;
        this.finishedAt = finishedAt;
        this.total = total;
        this.signed = signed;
        this.alreadySigned = alreadySigned;
        this.failures = failures;
        this.taskFailure = taskFailure;
    }

    /**
     * True only when there is no task failure, signed + alreadySigned + failures.size() equals
     * total, and every failure has attempts equal to 4. For example, total 10, signed 6,
     * alreadySigned 2 and two failures with 4 attempts each gives true. If one failure has 3
     * attempts, or total is 11, the result is false. With no failures, total 8, signed 6 and
     * alreadySigned 2 gives true.
     */
    public final boolean isFullySigned() {
        if (taskFailure == null) {
            int done = signed + alreadySigned;
            List failures = this.failures;
            int counted = failures.size() + done;
            if (total == counted) {
                if (!failures.isEmpty()) {
                    Iterator iterator = failures.iterator();
                    while (iterator.hasNext()) {
                        // Every element of failures must be a SignInFailure, or this cast throws.
                        if (((SignInFailure) iterator.next()).attempts != 4) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SignInReport) {
                SignInReport other = (SignInReport) o;
                // failures is compared with List.equals, so both the order and the equality of the
                // elements count.
                if (ObjectUtils.areEqual(day, other.day) && finishedAt == other.finishedAt && total == other.total
                        && signed == other.signed && alreadySigned == other.alreadySigned
                        && failures.equals(other.failures) && ObjectUtils.areEqual(taskFailure, other.taskFailure)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // day and failures are dereferenced directly, so hashing needs both to be non-null. Fields
        // are folded in declaration order, and a null taskFailure adds 0.
        int result = this.day.hashCode() * 31;
        result = CommonUtils.combineLongHash(finishedAt, result, 31);
        result = CommonUtils.combineIntHash(this.total, result, 31);
        result = CommonUtils.combineIntHash(signed, result, 31);
        result = CommonUtils.combineIntHash(alreadySigned, result, 31);
        result = CommonUtils.combineHash(this.failures, result, 31);
        SignInFailure2 taskFailure = this.taskFailure;
        return result + (taskFailure == null ? 0 : taskFailure.hashCode());
    }

    @Override
    public final String toString() {
        return "SignInReport(day=" + day + ", finishedAt=" + finishedAt + ", total=" + total + ", signed=" + signed
                + ", alreadySigned=" + alreadySigned + ", failures=" + failures + ", taskFailure=" + taskFailure + ")";
    }

}
