package unnamed;

/**
 * An item ordered by weight (SortComparator kind 12, heaviest first).
 */
public final class WeightedEntry {
    public final double weight;

    public WeightedEntry(double weight) {
        this.weight = weight;
    }
}
