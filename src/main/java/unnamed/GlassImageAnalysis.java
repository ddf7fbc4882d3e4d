/*
 * An immutable result of a glass-image analysis: a palette list, an optional default tint and a
 * tint alpha percentage. It has value equality and a matching hash.
 */
package unnamed;

import java.util.List;

public final class GlassImageAnalysis {
    public final List paletteColors;
    public final Integer defaultTintColor;
    public final int tintAlphaPercent;

    public GlassImageAnalysis(List paletteColors, Integer defaultTintColor, int tintAlphaPercent) {
        this.paletteColors = paletteColors;
        this.defaultTintColor = defaultTintColor;
        this.tintAlphaPercent = tintAlphaPercent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // paletteColors is dereferenced directly, so it must be non-null. defaultTintColor may
            // be null and is compared with ObjectUtils.equal.
            if (!(o instanceof GlassImageAnalysis)
                    || !paletteColors.equals(((GlassImageAnalysis) o).paletteColors)
                    || !ObjectUtils.equal(defaultTintColor, ((GlassImageAnalysis) o).defaultTintColor)
                    || tintAlphaPercent != ((GlassImageAnalysis) o).tintAlphaPercent) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = paletteColors.hashCode();
        Integer num = defaultTintColor;
        // The hash is (paletteHash * 31 + tintHash) * 31 + alpha, where a null tint counts as 0.
        // For example, palette hash 2, null tint and alpha 40 give (62 + 0) * 31 + 40 = 1962.
        return Integer.hashCode(tintAlphaPercent) + (((hashCode * 31) + (num == null ? 0 : num.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "HomeNativeGlassImageAnalysis(paletteColors=" + paletteColors + ", defaultTintColor=" + defaultTintColor + ", tintAlphaPercent=" + tintAlphaPercent + ")";
    }
}
