/*
 * An immutable pair of a tab list and an optional ConflictReason. failure is compared by reference
 * and hashes as 0 when null. tabs must be non-null because equals and hashCode dereference it, and
 * toString labels the value Result.
 */
package unnamed;

import java.util.List;

public final class TabResult {
    public final ConflictReason failure;
    public final List tabs;

    public TabResult(List list, ConflictReason conflictReason) {
        this.tabs = list;
        this.failure = conflictReason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabResult)) {
            return false;
        }
        TabResult tabResult = (TabResult) obj;
        return this.tabs.equals(tabResult.tabs) && this.failure == tabResult.failure;
    }

    public final int hashCode() {
        int iHashCode = this.tabs.hashCode() * 31;
        ConflictReason conflictReason = this.failure;
        return iHashCode + (conflictReason == null ? 0 : conflictReason.hashCode());
    }

    public final String toString() {
        return "Result(tabs=" + this.tabs + ", failure=" + this.failure + ")";
    }
}
