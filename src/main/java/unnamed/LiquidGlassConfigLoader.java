package unnamed;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.Switch;

/**
 * Reads and writes the floating bottom bar ("悬浮底栏") settings: blur and liquid glass switches,
 * blur strength and the four size/position adjustments (-100..100), in the module prefs.
 */
public final class LiquidGlassConfigLoader {
    public static final String blurEnabledKey = "bottom_tab_liquid_glass_blur_enabled";
    public static final String liquidGlassEnabledKey = "bottom_tab_liquid_glass_enabled";
    public static final String blurPercentKey = "bottom_tab_liquid_glass_blur_percent";
    public static final String homeWidthKey = "bottom_tab_liquid_glass_home_width";
    public static final String replyWidthKey = "bottom_tab_liquid_glass_reply_width";
    public static final String heightKey = "bottom_tab_liquid_glass_height";
    public static final String positionKey = "bottom_tab_liquid_glass_position";

    private LiquidGlassConfigLoader() {
    }

    /** Missing keys take BottomTabLiquidGlassConfig.DEFAULT; values out of range are clamped. */
    public static BottomTabLiquidGlassConfig load(SharedPreferences prefs) {
        BottomTabLiquidGlassConfig d = BottomTabLiquidGlassConfig.DEFAULT;
        return new BottomTabLiquidGlassConfig(
                prefs.getInt(homeWidthKey, d.homeWidthAdjustment),
                prefs.getInt(heightKey, d.heightAdjustment),
                prefs.getInt(positionKey, d.positionAdjustment),
                prefs.getBoolean(blurEnabledKey, d.blurEnabled),
                prefs.getBoolean(liquidGlassEnabledKey, d.liquidGlassEnabled),
                prefs.getInt(blurPercentKey, d.blurPercent),
                prefs.getInt(replyWidthKey, d.replyWidthAdjustment)).clamped();
    }

    /** Stores the clamped config in the dialog's holder and in the prefs. */
    public static void saveConfig(PatternHolder holder, SharedPreferences prefs, BottomTabLiquidGlassConfig config) {
        BottomTabLiquidGlassConfig c = config.clamped();
        holder.value = c;
        prefs.edit()
                .putInt(homeWidthKey, c.homeWidthAdjustment)
                .putInt(heightKey, c.heightAdjustment)
                .putInt(positionKey, c.positionAdjustment)
                .putBoolean(blurEnabledKey, c.blurEnabled)
                .putBoolean(liquidGlassEnabledKey, c.liquidGlassEnabled)
                .putInt(blurPercentKey, c.blurPercent)
                .putInt(replyWidthKey, c.replyWidthAdjustment)
                .apply();
    }

    /** The blur strength slider only matters while the blur switch is on. */
    public static void syncControls(Switch blurSwitch, Switch liquidGlassSwitch, SeekBar blurBar) {
        blurBar.setEnabled(blurSwitch.isChecked());
    }
}
