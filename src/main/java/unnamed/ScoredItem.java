package unnamed;

/**
 * A tie broken by score (TiebreakComparator mode 1, highest first).
 */
public final class ScoredItem {
    public final double score;

    public ScoredItem(double score) {
        this.score = score;
    }
}
