/*
 * Immutable pair of flags, fetchOnMiss and userVisible, with value equality, so two intents with
 * the same flags are interchangeable as map keys.
 */
package unnamed;

public final class DiskRestoreIntent {
    public final boolean fetchOnMiss;
    public final boolean userVisible;

    public DiskRestoreIntent(boolean fetchOnMiss, boolean userVisible) {
        this.fetchOnMiss = fetchOnMiss;
        this.userVisible = userVisible;
    }

    @Override
    public final String toString() {
        return "DiskRestoreIntent(fetchOnMiss=" + this.fetchOnMiss + ", userVisible=" + this.userVisible + ")";
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(fetchOnMiss) + hash(userVisible), which agrees with equals.
        return (Boolean.hashCode(this.fetchOnMiss) * 31) + Boolean.hashCode(this.userVisible);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiskRestoreIntent)) {
            return false;
        }
        DiskRestoreIntent diskRestoreIntent = (DiskRestoreIntent) obj;
        return this.fetchOnMiss == diskRestoreIntent.fetchOnMiss && this.userVisible == diskRestoreIntent.userVisible;
    }
}
