/*
 * Holds one glass style as an immutable value whose constructor clamps every percent and size into
 * range and replaces null text or palette with empty ones. toJson and fromJson convert it to and
 * from a JSON object, and equality compares every field, with hashCode taken from the JSON text so
 * equal styles hash alike.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One saved glass style (light or dark): the background image (`name`, empty = none) and its
 * blurred cache, the tint (chosen colour, 0 = default; the colour taken from the image; the
 * palette of extracted colours; the overlay strength -100 black .. 100 white), the card blur %,
 * corner radius in dp, stroke and shadow. Stored as one JSON object per mode (PathUtils).
 */
public final class NativeGlassStyle {
    public static final int DEFAULT_BLUR_PERCENT = 40;
    public static final int DEFAULT_RADIUS_DP = 16;

    public final String name;
    public final String blurCacheImagePath;
    public final int tintColor;
    public final Integer autoTintColor;
    public final List<Integer> tintPalette;
    public final int tintAlphaPercent;
    public final int cardBlurPercent;
    public final int cardRadiusDp;
    public final boolean strokeEnabled;
    public final int shadowStrengthPercent;
    public final boolean legacyShadowEnabled;

    /**
     * Defaults: no image or cache, tint 0, no auto tint, empty palette, overlay 0, 40% blur, 16 dp
     * radius, and stroke, shadow and legacy shadow off.
     */
    public NativeGlassStyle() {
        this("", "", 0, null, Collections.<Integer>emptyList(), 0, DEFAULT_BLUR_PERCENT, DEFAULT_RADIUS_DP, false, 0, false);
    }

    public NativeGlassStyle(String name, String blurCacheImagePath, int tintColor, Integer autoTintColor,
                            List<Integer> tintPalette, int tintAlphaPercent, int cardBlurPercent, int cardRadiusDp,
                            boolean strokeEnabled, int shadowStrengthPercent, boolean legacyShadowEnabled) {
        // Null strings become empty, so equals and toJson can use name and blurCacheImagePath
        // without null checks.
        this.name = name == null ? "" : name;
        this.blurCacheImagePath = blurCacheImagePath == null ? "" : blurCacheImagePath;
        this.tintColor = tintColor;
        this.autoTintColor = autoTintColor;
        this.tintPalette = tintPalette == null ? Collections.<Integer>emptyList() : tintPalette;
        // Out-of-range values are clamped rather than rejected: an overlay of -150 becomes -100, a
        // radius of 40 dp becomes 32, a blur of -5 becomes 0.
        this.tintAlphaPercent = Math.max(-100, Math.min(100, tintAlphaPercent));
        this.cardBlurPercent = Math.max(0, Math.min(100, cardBlurPercent));
        this.cardRadiusDp = Math.max(0, Math.min(32, cardRadiusDp));
        this.strokeEnabled = strokeEnabled;
        this.shadowStrengthPercent = Math.max(0, Math.min(100, shadowStrengthPercent));
        this.legacyShadowEnabled = legacyShadowEnabled;
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject();
            // name is stored under backgroundImagePath and legacyShadowEnabled under
            // shadowEnabled; fromJson reads the same keys.
            o.put("backgroundImagePath", name);
            o.put("blurCacheImagePath", blurCacheImagePath);
            o.put("tintColor", tintColor);
            // The key is left out when there is no auto tint, which is how fromJson tells null
            // apart from a colour of 0.
            if (autoTintColor != null) {
                o.put("autoTintColor", autoTintColor.intValue());
            }
            JSONArray palette = new JSONArray();
            for (Integer color : tintPalette) {
                palette.put(color.intValue());
            }
            o.put("tintPalette", palette);
            o.put("tintAlphaPercent", tintAlphaPercent);
            o.put("cardBlurPercent", cardBlurPercent);
            o.put("cardRadiusDp", cardRadiusDp);
            o.put("strokeEnabled", strokeEnabled);
            o.put("shadowStrengthPercent", shadowStrengthPercent);
            o.put("shadowEnabled", legacyShadowEnabled);
            return o.toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep toJson free of a
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Missing fields take the defaults; text that is not a JSON object throws JSONException. */
    public static NativeGlassStyle fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        NativeGlassStyle d = new NativeGlassStyle();
        List<Integer> palette = new ArrayList<>();
        // A missing palette gives an empty list; entries that are not numbers are read as 0 by
        // optInt.
        JSONArray array = o.optJSONArray("tintPalette");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                palette.add(array.optInt(i));
            }
        }
        // Each missing key falls back to the value of a default-constructed style, and the
        // constructor clamps values read out of range, e.g. a cardRadiusDp of 50 becomes 32.
        return new NativeGlassStyle(
                o.optString("backgroundImagePath", d.name),
                o.optString("blurCacheImagePath", d.blurCacheImagePath),
                o.optInt("tintColor", d.tintColor),
                o.has("autoTintColor") ? Integer.valueOf(o.optInt("autoTintColor")) : null,
                palette,
                o.optInt("tintAlphaPercent", d.tintAlphaPercent),
                o.optInt("cardBlurPercent", d.cardBlurPercent),
                o.optInt("cardRadiusDp", d.cardRadiusDp),
                o.optBoolean("strokeEnabled", d.strokeEnabled),
                o.optInt("shadowStrengthPercent", d.shadowStrengthPercent),
                o.optBoolean("shadowEnabled", d.legacyShadowEnabled));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NativeGlassStyle)) return false;
        NativeGlassStyle o = (NativeGlassStyle) obj;
        // autoTintColor may be null, so it is compared with areEqual; the palette is compared
        // element by element in order.
        return name.equals(o.name) && blurCacheImagePath.equals(o.blurCacheImagePath) && tintColor == o.tintColor
                && ObjectUtils.areEqual(autoTintColor, o.autoTintColor) && tintPalette.equals(o.tintPalette)
                && tintAlphaPercent == o.tintAlphaPercent && cardBlurPercent == o.cardBlurPercent
                && cardRadiusDp == o.cardRadiusDp && strokeEnabled == o.strokeEnabled
                && shadowStrengthPercent == o.shadowStrengthPercent && legacyShadowEnabled == o.legacyShadowEnabled;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: styles with equal fields give the same text, since toJson puts
        // the same keys and values in the same order.
        return toJson().hashCode();
    }

    @Override
    public String toString() {
        return "NativeGlassStyle(" + toJson() + ")";
    }
}
