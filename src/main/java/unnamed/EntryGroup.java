package unnamed;

import java.util.List;

/**
 * A group ordered by the number of its entries (SortComparator kind 8, largest first).
 */
public final class EntryGroup {
    public final List entries;

    public EntryGroup(List entries) {
        this.entries = entries;
    }
}
