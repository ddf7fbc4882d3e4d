/*
 * Holds the seven style values that a sub-comment glass background was built with, as a value
 * object. It compares and hashes by all seven fields, so a spec built again from unchanged
 * settings is equal to the stored one.
 */
package unnamed;

import java.util.Arrays;

/**
 * The style values a sub-comment glass background was built from; an equal spec (and the same
 * backdrop) means the background can stay.
 */
public final class GlassSpec {
    public final int blurPercent;
    public final String backgroundImage;
    public final int tintAlphaPercent;
    public final int tintColor;
    public final int cornerRadiusDp;
    public final boolean strokeEnabled;
    public final int shadowPercent;

    public GlassSpec(int blurPercent, String backgroundImage, int tintAlphaPercent, int tintColor, int cornerRadiusDp, boolean strokeEnabled, int shadowPercent) {
        this.blurPercent = blurPercent;
        this.backgroundImage = backgroundImage;
        this.tintAlphaPercent = tintAlphaPercent;
        this.tintColor = tintColor;
        this.cornerRadiusDp = cornerRadiusDp;
        this.strokeEnabled = strokeEnabled;
        this.shadowPercent = shadowPercent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GlassSpec)) return false;
        GlassSpec o = (GlassSpec) obj;
        // The image path goes through areEqual so that a null path on either side compares without
        // throwing.
        return blurPercent == o.blurPercent && ObjectUtils.areEqual(backgroundImage, o.backgroundImage)
                && tintAlphaPercent == o.tintAlphaPercent && tintColor == o.tintColor && cornerRadiusDp == o.cornerRadiusDp
                && strokeEnabled == o.strokeEnabled && shadowPercent == o.shadowPercent;
    }

    @Override
    public int hashCode() {
        // The hash covers the same seven fields that equals compares, so equal specs always give
        // equal hashes and can serve as map keys.
        return Arrays.hashCode(new Object[]{blurPercent, backgroundImage, tintAlphaPercent, tintColor, cornerRadiusDp, strokeEnabled, shadowPercent});
    }
}
