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
}
