package unnamed;

import android.view.View;

/**
 * Native glass on the home bottom tab bar.
 */
public final class TabGlassUtils {
    private TabGlassUtils() {
    }

    /** Native glass is on and a style with a background is saved. */
    public static boolean isGlassActive() {
        SettingsSnapshot settings = HookConfig.settings;
        return settings.isHomeNativeGlassEnabled && settings.hasNativeGlassStyle();
    }

    public static void applyGlass(View bottomTab) {
        HomeNativeGlassHook.cardGlassHandler.refresh(FeedCardType.BOTTOM_TAB, bottomTab);
    }

    /**
     * The largest scale up to `scale` at which a span [start, start + size], scaled about its
     * centre, stays within [boundStart, boundEnd]; a span already outside keeps scale 1.
     */
    public static float maxScaleWithin(float scale, float start, float size, float boundStart, float boundEnd) {
        if (size <= 0.0F) {
            return scale;
        }
        if (start < boundStart || start + size > boundEnd) {
            return 1.0F;
        }
        float center = start + size / 2.0F;
        float room = Math.min(center - boundStart, boundEnd - center);
        return Math.max(1.0F, Math.min(scale, room * 2.0F / size));
    }

    /**
     * The left position for a span of `size` at `position`, scaled by `scale` about its centre, so
     * that its scaled extent stays inside [boundStart, boundStart + boundWidth]; a span wider than
     * the bounds is centred in them.
     */
    public static float clampTranslation(float position, float size, float boundStart, float boundWidth, float scale) {
        float half = size * scale / 2.0F;
        float center = position + size / 2.0F;
        float min = boundStart + half;
        float max = boundStart + boundWidth - half;
        center = min > max ? boundStart + boundWidth / 2.0F : Math.max(min, Math.min(max, center));
        return center - size / 2.0F;
    }
}
