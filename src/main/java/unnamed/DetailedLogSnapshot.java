/*
 * Immutable record of one captured log session: its start time in milliseconds, the process name
 * and runtime environment, the list of entries, and counts of dropped entries and dropped
 * diagnostics. The constructor rejects a null process name or runtime environment and stores the
 * entry list exactly as passed. equals, hashCode and toString all cover the same six fields, so
 * two snapshots whose fields are equal also hash alike and can serve as map keys.
 */
package unnamed;

import java.util.List;

public final class DetailedLogSnapshot {
    public final long sessionStartMillis;
    public final String processName;
    public final String runtimeEnvironment;
    public final List entries;
    public final long droppedEntryCount;
    public final long droppedDiagnosticCount;

    public DetailedLogSnapshot(long sessionStartMillis, String processName, String runtimeEnvironment, List entries,
            long droppedEntryCount, long droppedDiagnosticCount) {
        // getClass() is called only for its side effect. A null process name or runtime
        // environment throws NullPointerException here, before any field is assigned.
        processName.getClass();
        runtimeEnvironment.getClass();
        this.sessionStartMillis = sessionStartMillis;
        this.processName = processName;
        this.runtimeEnvironment = runtimeEnvironment;
        this.entries = entries;
        this.droppedEntryCount = droppedEntryCount;
        this.droppedDiagnosticCount = droppedDiagnosticCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DetailedLogSnapshot) {
                DetailedLogSnapshot that = (DetailedLogSnapshot) other;
                return this.sessionStartMillis == that.sessionStartMillis
                        && ObjectUtils.areEqual(this.processName, that.processName)
                        && ObjectUtils.areEqual(this.runtimeEnvironment, that.runtimeEnvironment)
                        && this.entries.equals(that.entries)
                        && this.droppedEntryCount == that.droppedEntryCount
                        && this.droppedDiagnosticCount == that.droppedDiagnosticCount;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded left to right with multiplier 31, seeded from the start time. The last
        // field's hash is added without a further multiply.
        int hash = Long.hashCode(this.sessionStartMillis) * 31;
        hash = CommonUtils.combineStringHash(this.processName, hash, 31);
        hash = CommonUtils.combineStringHash(this.runtimeEnvironment, hash, 31);
        hash = CommonUtils.combineListHash(this.entries, hash, 31);
        hash = CommonUtils.combineLongHash(this.droppedEntryCount, hash, 31);
        return Long.hashCode(this.droppedDiagnosticCount) + hash;
    }

    @Override
    public final String toString() {
        return "DetailedLogSnapshot(sessionStartMillis=" + sessionStartMillis + ", processName=" + processName
                + ", runtimeEnvironment=" + runtimeEnvironment + ", entries=" + entries
                + ", droppedEntryCount=" + droppedEntryCount + ", droppedDiagnosticCount=" + droppedDiagnosticCount
                + ")";
    }
}
