package unnamed;

/**
 * One bar of the model-score histogram: its value range, its sample count, and the samples (count
 * and share) up to and including it.
 */
public final class HistogramBin {
    public final double rangeStart;
    public final double rangeEnd;
    public final double belowRatio;
    public final int count;
    public final int belowCount;

    public HistogramBin(double rangeStart, double rangeEnd, double belowRatio, int count, int belowCount) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.belowRatio = belowRatio;
        this.count = count;
        this.belowCount = belowCount;
    }
}
