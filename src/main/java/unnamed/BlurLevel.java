package unnamed;

/**
 * Downsample level of a blur: content is blurred at 1/2^level resolution so the 14-tap kernel of
 * BlurRenderer covers the requested sigma (levels 0..4, factor 1..16).
 */
public final class BlurLevel {
    /** Variance (px²) that the downsample chain of each level already adds. */
    public static final float[] levelVariance = {0.0F, 0.5F, 2.5F, 10.5F, 42.5F};
    private static final BlurLevel[] LEVELS = {new BlurLevel(0), new BlurLevel(1), new BlurLevel(2), new BlurLevel(3), new BlurLevel(4)};

    public final int level;

    private BlurLevel(int level) {
        this.level = level;
    }

    /** The lowest level whose downsampled sigma stays within 3.5 px (about 13 taps / 3.7 sigma). */
    public static BlurLevel from(float sigma) {
        float s = 0.45F * sigma;
        int level = 0;
        while (level < 4 && s / (1 << level) > 3.5F) {
            level++;
        }
        return LEVELS[level];
    }
}
