package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The glass style settings group: one JSON style per mode (light, dark) under the module prefs,
 * the per-field keys they replaced (read once, until HomeGlassTintApplier saves the JSON styles
 * and removes them), and the defaults.
 */
public final class PathUtils {
    public static final IntPreference lightStyleKey = new IntPreference("home_native_glass_light_style", "", "homeNativeGlassLightStyle", 1);
    public static final IntPreference darkStyleKey = new IntPreference("home_native_glass_dark_style", "", "homeNativeGlassDarkStyle", 1);

    /** The per-field keys of the first glass settings (one style for both modes). */
    public static final HomeNativeGlassStyleKeys legacyKeys = new HomeNativeGlassStyleKeys(
            new IntPreference("home_native_glass_background_image_path", "", "backgroundImagePath", 1),
            new IntPreference("home_native_glass_blur_cache_image_path", "", "blurCacheImagePath", 1),
            new IntPreference("home_native_glass_tint_color", 0, "tintColor", 0),
            new IntPreference("home_native_glass_auto_tint_color", 0, "autoTintColor", 0),
            new IntPreference("home_native_glass_tint_palette", "", "tintPalette", 1),
            new IntPreference("home_native_glass_tint_alpha_percent", 0, "tintAlphaPercent", 0),
            new IntPreference("home_native_glass_card_blur_percent", NativeGlassStyle.DEFAULT_BLUR_PERCENT, "cardBlurPercent", 0),
            new IntPreference("home_native_glass_card_radius_dp", NativeGlassStyle.DEFAULT_RADIUS_DP, "cardRadiusDp", 0),
            new BooleanSetting("home_native_glass_stroke_enabled", false, ModuleMode.SWITCH, "home_native_glass_stroke_enabled"),
            new IntPreference("home_native_glass_shadow_strength_percent", 0, "shadowStrengthPercent", 0),
            new BooleanSetting("home_native_glass_shadow_enabled", false, ModuleMode.SWITCH, "home_native_glass_shadow_enabled"));

    public static final List items = Arrays.asList(new PreferenceItem[]{lightStyleKey, darkStyleKey});

    private static final NativeGlassStyle DEFAULT_STYLE = new NativeGlassStyle();

    private PathUtils() {
    }

    /** The saved style of the mode the host shows now. */
    public static NativeGlassStyle current() {
        SettingsSnapshot settings = HookConfig.settings;
        NativeGlassStyle style = GlassSettingsSource.isHostDark() ? settings.homeNativeGlassDarkStyle : settings.homeNativeGlassLightStyle;
        return style != null ? style : DEFAULT_STYLE;
    }

    public static NativeGlassStyle defaultStyle() {
        return DEFAULT_STYLE;
    }

    /**
     * The style saved under key. With no JSON saved yet, the per-field keys are read if a
     * background image was set there; otherwise, or when the JSON is unreadable, the default.
     */
    /** readStyle by the preference key string (lightStyleKey / darkStyleKey; others read alike). */
    public static NativeGlassStyle readStyle(SharedPreferences prefs, String key) {
        IntPreference pref = darkStyleKey.key.equals(key) ? darkStyleKey
                : lightStyleKey.key.equals(key) ? lightStyleKey : new IntPreference(key, "", key, 1);
        return readStyle(prefs, pref);
    }

    public static NativeGlassStyle readStyle(SharedPreferences prefs, IntPreference key) {
        String json = prefs.getString(key.key, "");
        if (json != null && !json.trim().isEmpty()) {
            try {
                return NativeGlassStyle.fromJson(json);
            } catch (Exception e) {
                HookLogger.log("[HomeNativeGlassHook] invalid glass style " + key.key + ": " + e.getMessage());
                return DEFAULT_STYLE;
            }
        }
        HomeNativeGlassStyleKeys legacy = legacyKeys;
        String image = (String) legacy.backgroundImagePath.read(prefs);
        if (image == null || image.trim().isEmpty()) {
            return DEFAULT_STYLE;
        }
        int auto = ((Number) legacy.autoTintColor.read(prefs)).intValue();
        return new NativeGlassStyle(image, (String) legacy.blurCacheImagePath.read(prefs),
                ((Number) legacy.tintColor.read(prefs)).intValue(), auto != 0 ? Integer.valueOf(auto) : null,
                parsePalette((String) legacy.tintPalette.read(prefs)),
                ((Number) legacy.tintAlphaPercent.read(prefs)).intValue(),
                ((Number) legacy.cardBlurPercent.read(prefs)).intValue(),
                ((Number) legacy.cardRadiusDp.read(prefs)).intValue(),
                (Boolean) legacy.strokeEnabled.read(prefs),
                ((Number) legacy.shadowStrengthPercent.read(prefs)).intValue(),
                (Boolean) legacy.legacyShadowEnabled.read(prefs));
    }

    /** Writes the style as JSON under its key (the caller applies the editor). */
    public static void writeStyle(SharedPreferences.Editor editor, IntPreference key, NativeGlassStyle style) {
        editor.putString(key.key, style.toJson());
    }

    /** Comma-separated colours; entries that are not numbers are skipped. */
    public static List<Integer> parsePalette(String text) {
        List<Integer> colors = new ArrayList<>();
        if (text == null) {
            return colors;
        }
        for (String part : text.split(",")) {
            try {
                colors.add((int) Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return colors;
    }

    /** A colour of 0 means "not set" and stays 0; any other colour is made opaque. */
    public static Integer resolveColor(int color) {
        return color == 0 ? 0 : (color | 0xFF000000);
    }

    /** The selected background colour as stored: 0 (default swatch) or an opaque colour. */
    public static int normalize(int color) {
        return resolveColor(color);
    }

    /** A symbol id of 0 means absent. */
    public static Integer fromInteger(Integer value) {
        return value == null || value.intValue() == 0 ? null : value;
    }
}
