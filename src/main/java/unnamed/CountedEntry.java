package unnamed;

/**
 * An item ordered by count (SortComparator kind 13, largest first).
 */
public final class CountedEntry {
    public final int count;

    public CountedEntry(int count) {
        this.count = count;
    }
}
