package unnamed;

/**
 * One percentile point of a model-score distribution: the score key, the percentile and its value.
 */
public final class PointValue {
    public final String key;
    public final int percentile;
    public final double value;

    public PointValue(String key, int percentile, double value) {
        this.key = key;
        this.percentile = percentile;
        this.value = value;
    }
}
