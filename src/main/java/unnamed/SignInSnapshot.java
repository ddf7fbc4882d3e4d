/*
 * Value class holding a forum list, batch sign-in settings (whether batching is allowed, its size
 * and minimum level), an all-levels flag and an optional failure notice. Equality, hashing and
 * text are each built from all six fields in declaration order.
 */
package unnamed;

import java.util.ArrayList;

public final class SignInSnapshot {
    /**
     * Raw list compared by contents; changing it after the snapshot is used as a hash key changes
     * the snapshot's hash.
     */
    public final ArrayList forums;
    public final boolean batchAllowed;
    public final int batchSize;
    public final int batchMinLevel;
    public final boolean allLevels;
    /**
     * May be null; equals, hashCode and toString all accept a null notice.
     */
    public final SignInFailure2 notice;

    /**
     * Stores the given list reference directly, so later changes by the caller show through this
     * snapshot.
     */
    public SignInSnapshot(ArrayList forums, boolean batchAllowed, int batchSize, int batchMinLevel, boolean allLevels, SignInFailure2 notice) {
        this.forums = forums;
        this.batchAllowed = batchAllowed;
        this.batchSize = batchSize;
        this.batchMinLevel = batchMinLevel;
        this.allLevels = allLevels;
        this.notice = notice;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SignInSnapshot)) return false;
        SignInSnapshot snapshot = (SignInSnapshot) other;
        // forums must be non-null because it is dereferenced; notice is compared in a
        // null-tolerant way.
        return this.forums.equals(snapshot.forums)
                && this.batchAllowed == snapshot.batchAllowed
                && this.batchSize == snapshot.batchSize
                && this.batchMinLevel == snapshot.batchMinLevel
                && this.allLevels == snapshot.allLevels
                && ObjectUtils.equal(this.notice, snapshot.notice);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order through the combine helpers with multiplier 31,
        // then adds the notice hash or 0 for null, so equal snapshots hash equally.
        int result = this.forums.hashCode();
        result = CommonUtils.combineBooleanHash(this.batchAllowed, result * 31, 31);
        result = CommonUtils.combineIntHash(this.batchSize, result, 31);
        result = CommonUtils.combineIntHash(this.batchMinLevel, result, 31);
        result = CommonUtils.combineBooleanHash(this.allLevels, result, 31);
        SignInFailure2 note = this.notice;
        return result + (note == null ? 0 : note.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder general = new StringBuilder("SignInSnapshot(forums=");
        general.append(this.forums);
        general.append(", batchAllowed=");
        general.append(this.batchAllowed);
        general.append(", batchSize=");
        // Appends batchSize, then the batchMinLevel label and value, then the allLevels label,
        // keeping the printed field order.
        CommonUtils.appendIntsAndStrings(general, this.batchSize, ", batchMinLevel=", this.batchMinLevel, ", allLevels=");
        general.append(this.allLevels);
        general.append(", notice=");
        general.append(this.notice);
        general.append(")");
        return general.toString();
    }
}
