package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Statistics of one model score (PostModelScoreStats.loadSummary): sample count, the percentile
 * values by level, average, range, the range the bins cover up to the 90th percentile, and the bins.
 */
public final class HistogramModel {
    public final int count;
    /** Percentile level (Integer) → value (Double); empty when there are no samples. */
    public final Object percentiles;
    public final Double average;
    public final Double minValue;
    public final Double maxValue;
    public final Double clippedMin;
    public final Double clippedMax;
    public final List<HistogramBin> bins;

    public HistogramModel(int count, Object percentiles, Double average, Double minValue, Double maxValue,
                          Double clippedMin, Double clippedMax, List bins) {
        this.count = count;
        this.percentiles = percentiles;
        this.average = average;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.clippedMin = clippedMin;
        this.clippedMax = clippedMax;
        this.bins = bins;
    }

    /** The value at a percentile level, or null when it was not computed. */
    public Double percentile(int level) {
        return percentiles instanceof Map ? (Double) ((Map) percentiles).get(level) : null;
    }
}
