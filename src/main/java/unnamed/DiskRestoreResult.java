/*
 * Value pairing a restored item list with a trustedFull flag. equals compares the list by content
 * and the flag exactly, and hashCode is items.hashCode() * 31 + Boolean.hashCode(trustedFull), so
 * equal results hash alike; items must be non-null.
 */
package unnamed;

import java.util.List;

public final class DiskRestoreResult {
    public final List items;
    public final boolean trustedFull;

    public DiskRestoreResult(List list, boolean trustedFull) {
        this.items = list;
        this.trustedFull = trustedFull;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DiskRestoreResult) && this.items.equals(((DiskRestoreResult) obj).items) && this.trustedFull == ((DiskRestoreResult) obj).trustedFull;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.trustedFull) + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DiskRestoreResult(items=" + this.items + ", trustedFull=" + this.trustedFull + ')';
    }
}
