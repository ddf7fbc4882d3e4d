/*
 * Pairs a cached background bitmap with a changed flag as an immutable value whose equality and
 * hash cover both fields.
 */
package unnamed;

public final class BackgroundLoadResult {
    public final CachedBackgroundBitmap entry;
    public final boolean changed;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackgroundLoadResult)) return false;
        BackgroundLoadResult that = (BackgroundLoadResult)other;
        // entry is dereferenced here and in hashCode without a null check, so both methods expect
        // a non-null entry.
        if (!this.entry.equals(that.entry)) return false;
        if (this.changed != that.changed) return false;
        return true;
    }

    public final int hashCode() {
        int result = this.entry.hashCode();
        // The hash is 31 times the entry's hash plus Boolean.hashCode of the flag, which is 1231
        // for true and 1237 for false.
        result = result * 31 + Boolean.hashCode(this.changed);
        return result;
    }

    public final String toString() {
        return "BackgroundLoadResult(entry=" + this.entry + ", changed=" + this.changed + ")";
    }

    public BackgroundLoadResult(CachedBackgroundBitmap entry, boolean changed) {
        this.entry = entry;
        this.changed = changed;
    }
}
