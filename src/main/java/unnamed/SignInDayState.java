/*
 * Mutable per-day sign-in record: the day, an insertion-ordered forum map, flags and counters for
 * automatic and batch runs, a report and the last notified fingerprint. Every field takes part in
 * equality, hashing and the readable form.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SignInDayState {
    public final String day;
    public final Map forums;
    public boolean automaticDone;
    public int fetchAttempts;
    public long nextAutomaticAt;
    public SignInReport report;
    public String notifiedFingerprint;
    public boolean batchAttempted;

    /**
     * i2 is a mask of defaulted arguments: bit 4 forces automaticDone false, 8 sets fetchAttempts
     * 0, 16 sets nextAutomaticAt 0, 64 sets the fingerprint to null and 128 sets batchAttempted
     * false. For example, i2 = 12 ignores z and i.
     */
    public SignInDayState(String str, boolean z, int i, long j, String str2, boolean z2, int i2) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        boolean automaticDone2 = (i2 & 4) != 0 ? false : z;
        int fetchAttempts2 = (i2 & 8) != 0 ? 0 : i;
        long nextAutomaticAt2 = (i2 & 16) != 0 ? 0 : j;
        String notifiedFingerprint2 = (i2 & 64) != 0 ? null : str2;
        boolean batchAttempted2 = (i2 & 128) != 0 ? false : z2;
        this.day = str;
        // The forum map always starts as a new empty LinkedHashMap and report as null, whatever
        // the arguments are; str is always taken as the day.
        this.forums = linkedHashMap;
        this.automaticDone = automaticDone2;
        this.fetchAttempts = fetchAttempts2;
        this.nextAutomaticAt = nextAutomaticAt2;
        this.report = null;
        this.notifiedFingerprint = notifiedFingerprint2;
        this.batchAttempted = batchAttempted2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInDayState)) {
            return false;
        }
        SignInDayState signInDayState = (SignInDayState) obj;
        if (!ObjectUtils.equal(this.day, signInDayState.day) || !ObjectUtils.equal(this.forums, signInDayState.forums)) {
            return false;
        }
        if (this.automaticDone != signInDayState.automaticDone) {
            return false;
        }
        if (this.fetchAttempts != signInDayState.fetchAttempts) {
            return false;
        }
        if (this.nextAutomaticAt != signInDayState.nextAutomaticAt) {
            return false;
        }
        if (!ObjectUtils.equal(this.report, signInDayState.report)) {
            return false;
        }
        if (!ObjectUtils.equal(this.notifiedFingerprint, signInDayState.notifiedFingerprint)) {
            return false;
        }
        if (this.batchAttempted != signInDayState.batchAttempted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; day and forums must be
        // non-null here, since hashCode is called on them directly.
        int hashCode = (this.forums.hashCode() + (this.day.hashCode() * 31)) * 31;
        int combineBooleanHash = CommonUtils.combineBooleanHash(this.automaticDone, hashCode, 31);
        int combineIntHash = CommonUtils.combineIntHash(this.fetchAttempts, combineBooleanHash, 31);
        int combineLongHash = CommonUtils.combineLongHash(this.nextAutomaticAt, combineIntHash, 31);
        SignInReport report = this.report;
        // A null report or notifiedFingerprint contributes 0.
        int i2 = (combineLongHash + (report == null ? 0 : report.hashCode())) * 31;
        String str = this.notifiedFingerprint;
        return Boolean.hashCode(this.batchAttempted) + ((i2 + (str != null ? str.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "SignInDayState(day=" + this.day + ", forums=" + this.forums + ", automaticDone=" + this.automaticDone + ", fetchAttempts=" + this.fetchAttempts + ", nextAutomaticAt=" + this.nextAutomaticAt + ", report=" + this.report + ", notifiedFingerprint=" + this.notifiedFingerprint + ", batchAttempted=" + this.batchAttempted + ')';
    }
}
