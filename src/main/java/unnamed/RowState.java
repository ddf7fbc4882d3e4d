/*
 * Immutable record of one row: its HomeTopTabCatalogEntry, the Switch showing it, an availability
 * flag and a label, with value equality and hashing over all four.
 */
package unnamed;

import android.widget.Switch;

public final class RowState {
    public final HomeTopTabCatalogEntry entry;
    public final Switch switchView;
    public final boolean available;
    public final String label;

    public RowState(HomeTopTabCatalogEntry entry, Switch switchView, boolean available, String label) {
        this.entry = entry;
        this.switchView = switchView;
        this.available = available;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RowState) {
                RowState other = (RowState) obj;
                // All four fields take part in equality; the entry, switch and label must be
                // non-null.
                if (this.entry.equals(other.entry) && this.switchView.equals(other.switchView) && this.available == other.available && this.label.equals(other.label)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.entry.hashCode();
        // The hash folds the entry and switch as (entry*31 + switch)*31.
        // CommonUtils.combineBooleanHash then mixes in available, and the label hash is added
        // last.
        return CommonUtils.combineBooleanHash(this.available, (this.switchView.hashCode() + (hashCode * 31)) * 31, 31) + this.label.hashCode();
    }
    public String toString() {
        return "RowState(entry=" + this.entry + ", switchView=" + this.switchView + ", available=" + this.available + ", label=" + this.label + ")";
    }
}
