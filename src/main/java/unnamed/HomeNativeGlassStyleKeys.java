/*
 * Groups eleven setting handles for a glass style: two image paths, tint colour and palette
 * settings, tint alpha, card blur and radius, stroke, and two shadow settings. Nine are
 * IntPreference and two are BooleanSetting. The class only stores and compares them. Two groups
 * are equal when each field refers to the very same handle object. Hashing combines the handles'
 * own hash codes field by field, and toString lists every handle through its own toString.
 */
package unnamed;

public final class HomeNativeGlassStyleKeys {
    /**
     * Fields are handles, not values; nothing in this class reads the setting behind any of them.
     */
    public final IntPreference backgroundImagePath;
    public final IntPreference blurCacheImagePath;
    public final IntPreference tintColor;
    public final IntPreference autoTintColor;
    public final IntPreference tintPalette;
    public final IntPreference tintAlphaPercent;
    public final IntPreference cardBlurPercent;
    public final IntPreference cardRadiusDp;
    public final BooleanSetting strokeEnabled;
    public final IntPreference shadowStrengthPercent;
    public final BooleanSetting legacyShadowEnabled;

    /**
     * Stores each argument unchanged in the field of the same name, and argument order matches
     * field order.
     */
    public HomeNativeGlassStyleKeys(IntPreference backgroundImagePath, IntPreference blurCacheImagePath, IntPreference tintColor, IntPreference autoTintColor, IntPreference tintPalette, IntPreference tintAlphaPercent, IntPreference cardBlurPercent, IntPreference cardRadiusDp, BooleanSetting strokeEnabled, IntPreference shadowStrengthPercent, BooleanSetting legacyShadowEnabled) {
        super();
        this.backgroundImagePath = backgroundImagePath;
        this.blurCacheImagePath = blurCacheImagePath;
        this.tintColor = tintColor;
        this.autoTintColor = autoTintColor;
        this.tintPalette = tintPalette;
        this.tintAlphaPercent = tintAlphaPercent;
        this.cardBlurPercent = cardBlurPercent;
        this.cardRadiusDp = cardRadiusDp;
        this.strokeEnabled = strokeEnabled;
        this.shadowStrengthPercent = shadowStrengthPercent;
        this.legacyShadowEnabled = legacyShadowEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HomeNativeGlassStyleKeys)) return false;
        
        HomeNativeGlassStyleKeys other = (HomeNativeGlassStyleKeys) obj;
        
        // This is a reference comparison: two groups built from distinct but equal handle objects
        // are not equal, and a null matches only a null.
        if (this.backgroundImagePath != other.backgroundImagePath) return false;
        if (this.blurCacheImagePath != other.blurCacheImagePath) return false;
        if (this.tintColor != other.tintColor) return false;
        if (this.autoTintColor != other.autoTintColor) return false;
        if (this.tintPalette != other.tintPalette) return false;
        if (this.tintAlphaPercent != other.tintAlphaPercent) return false;
        if (this.cardBlurPercent != other.cardBlurPercent) return false;
        if (this.cardRadiusDp != other.cardRadiusDp) return false;
        if (this.strokeEnabled != other.strokeEnabled) return false;
        if (this.shadowStrengthPercent != other.shadowStrengthPercent) return false;
        // With the checks above, all eleven fields are compared in declaration order, stopping at
        // the first mismatch.
        return this.legacyShadowEnabled == other.legacyShadowEnabled;
    }

    @Override
    public int hashCode() {
        // Every field must be non-null here. Each step adds the next field's hash to the running
        // total and multiplies by 31, which leaves the last field unmultiplied.
        int result = this.backgroundImagePath.hashCode() * 31;
        result = (result + this.blurCacheImagePath.hashCode()) * 31;
        result = (result + this.tintColor.hashCode()) * 31;
        result = (result + this.autoTintColor.hashCode()) * 31;
        result = (result + this.tintPalette.hashCode()) * 31;
        result = (result + this.tintAlphaPercent.hashCode()) * 31;
        result = (result + this.cardBlurPercent.hashCode()) * 31;
        result = (result + this.cardRadiusDp.hashCode()) * 31;
        result = (result + this.strokeEnabled.hashCode()) * 31;
        result = (result + this.shadowStrengthPercent.hashCode()) * 31;
        return result + this.legacyShadowEnabled.hashCode();
    }

    @Override
    public String toString() {
        // The output is only as readable as each handle's own toString.
        return "HomeNativeGlassStyleKeys(" +
            "backgroundImagePath=" + this.backgroundImagePath + ", " +
            "blurCacheImagePath=" + this.blurCacheImagePath + ", " +
            "tintColor=" + this.tintColor + ", " +
            "autoTintColor=" + this.autoTintColor + ", " +
            "tintPalette=" + this.tintPalette + ", " +
            "tintAlphaPercent=" + this.tintAlphaPercent + ", " +
            "cardBlurPercent=" + this.cardBlurPercent + ", " +
            "cardRadiusDp=" + this.cardRadiusDp + ", " +
            "strokeEnabled=" + this.strokeEnabled + ", " +
            "shadowStrengthPercent=" + this.shadowStrengthPercent + ", " +
            "legacyShadowEnabled=" + this.legacyShadowEnabled +
        ")";
    }
}
