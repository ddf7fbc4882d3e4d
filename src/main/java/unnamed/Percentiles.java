package unnamed;

/**
 * The percentile levels the model-score statistics compute and the filter can pick.
 */
public final class Percentiles {
    // Four levels: PostModelScoreStats computes exactly four (its loop bound is this length).
    public static final int[] supportedLevels = {1, 5, 10, 25};
}
