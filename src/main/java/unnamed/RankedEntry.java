package unnamed;

/**
 * An item ordered by rank (SortComparator kind 9, highest first).
 */
public final class RankedEntry {
    public final int rank;

    public RankedEntry(int rank) {
        this.rank = rank;
    }
}
