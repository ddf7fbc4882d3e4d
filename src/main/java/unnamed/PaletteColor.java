/*
 * Holds one candidate palette color as an immutable value: the packed color int, its luma,
 * saturation and hue, and a score. Equality and hashing cover all five fields.
 */
package unnamed;

public final class PaletteColor {
    public final int color;
    public final double hue;
    public final int luma;
    public final double saturation;
    public final double score;

    /**
     * Parameter order (score, saturation, hue, color, luma) differs from field order, so callers
     * must pass values positionally in this order.
     */
    public PaletteColor(double score, double saturation, double hue, int color, int luma) {
        this.color = color;
        this.score = score;
        this.luma = luma;
        this.saturation = saturation;
        this.hue = hue;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaletteColor)) {
            return false;
        }
        PaletteColor paletteColor = (PaletteColor) other;
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, keeping
        // equals consistent with Double.hashCode.
        return this.color == paletteColor.color && Double.compare(this.score, paletteColor.score) == 0 && this.luma == paletteColor.luma && Double.compare(this.saturation, paletteColor.saturation) == 0 && Double.compare(this.hue, paletteColor.hue) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.hue) + ((Double.hashCode(this.saturation) + CommonUtils.combineHash(this.luma, (Double.hashCode(this.score) + Integer.hashCode(this.color) * 31) * 31, 31)) * 31);
    }

    public final String toString() {
        // The printed class label differs from this class's name.
        return "HomeNativeGlassPaletteColor(color=" + this.color + ", score=" + this.score + ", luma=" + this.luma + ", saturation=" + this.saturation + ", hue=" + this.hue + ")";
    }
}
