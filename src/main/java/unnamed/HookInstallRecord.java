/*
 * Records one hook installation attempt: the process, the phase, the hook name, the outcome and
 * the elapsed time. The record compares by value and can format itself as a single log line.
 */
package unnamed;

public final class HookInstallRecord {
    public final String processName;
    public final String phase;
    public final String hookName;
    public final HookOutcome outcome;
    public final long elapsedNanos;

    public final String toLogString() {
        InstallStatus installStatus = this.outcome.status;
        int hookCount = this.outcome.count;
        // Integer division truncates, so 1999 ns is logged as elapsedUs=1.
        long elapsedMicros = this.elapsedNanos / 1000;
        String reason = this.outcome.message;
        // A null message drops the reason part altogether. Newlines are turned into spaces before
        // StringUtils.take is applied with 240, so a multi-line reason cannot split the log entry.
        String reasonPart = reason != null ? " reason=" + StringUtils.take(240, reason.replace('\n', ' ')) : "";
        return "HookInstall[" + this.hookName + "] state=" + installStatus + " hooks=" + hookCount + " phase=" + this.phase + " process=" + this.processName + " elapsedUs=" + elapsedMicros + reasonPart;
    }

    public HookInstallRecord(String processName, String phase, String hookName, HookOutcome outcome, long elapsedNanos) {
        // Only phase is null-checked here, but equals and hashCode dereference processName,
        // hookName and outcome, so those must be non-null as well.
        phase.getClass();
        this.processName = processName;
        this.phase = phase;
        this.hookName = hookName;
        this.outcome = outcome;
        this.elapsedNanos = elapsedNanos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HookInstallRecord) {
            HookInstallRecord hookInstallRecord = (HookInstallRecord) obj;
            // Two records from otherwise identical installs are still unequal if their
            // elapsedNanos differ.
            if (this.processName.equals(hookInstallRecord.processName) && ObjectUtils.areEqual(this.phase, hookInstallRecord.phase) && this.hookName.equals(hookInstallRecord.hookName) && this.outcome.equals(hookInstallRecord.outcome) && this.elapsedNanos == hookInstallRecord.elapsedNanos) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds processName, phase, hookName, outcome and then elapsedNanos with
        // multiplier 31, the same fields that equals compares.
        return Long.hashCode(this.elapsedNanos) + ((this.outcome.hashCode() + CommonUtils.combineStringHash(this.hookName, CommonUtils.combineStringHash(this.phase, this.processName.hashCode() * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.buildStrings("HookInstallRecord(process=", this.processName, ", phase=", this.phase, ", id=").append(this.hookName).append(", outcome=").append(this.outcome).append(", elapsedNanos=").append(this.elapsedNanos).append(")").toString();
    }
}
