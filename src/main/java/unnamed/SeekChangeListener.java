package unnamed;

import android.content.SharedPreferences;

/**
 * Saves one value of the floating bottom bar when its slider is released: field 0 blur strength,
 * 1 home bar width, 2 reply bar width, 3 height, 4 bottom margin (position).
 */
public final class SeekChangeListener implements Converter {
    public final PatternHolder configHolder;
    public final SharedPreferences preferences;
    public final int field;

    public SeekChangeListener(PatternHolder configHolder, SharedPreferences preferences, int field) {
        this.configHolder = configHolder;
        this.preferences = preferences;
        this.field = field;
    }

    @Override
    public final Object convert(Object value) {
        int v = ((Number) value).intValue();
        BottomTabLiquidGlassConfig config = (BottomTabLiquidGlassConfig) this.configHolder.value;
        BottomTabLiquidGlassConfig changed;
        // copy's mask keeps every value whose bit is set: 0 home width, 1 height, 2 position,
        // 3 blur switch, 4 liquid glass switch, 5 blur strength, 6 reply width.
        switch (this.field) {
            case 0:
                changed = BottomTabLiquidGlassConfig.copy(config, 0, 0, 0, false, false, v, 0, 95);
                break;
            case 1:
                changed = BottomTabLiquidGlassConfig.copy(config, v, 0, 0, false, false, 0, 0, 126);
                break;
            case 2:
                changed = BottomTabLiquidGlassConfig.copy(config, 0, 0, 0, false, false, 0, v, 63);
                break;
            case 3:
                changed = BottomTabLiquidGlassConfig.copy(config, 0, v, 0, false, false, 0, 0, 125);
                break;
            default:
                changed = BottomTabLiquidGlassConfig.copy(config, 0, 0, v, false, false, 0, 0, 123);
                break;
        }
        LiquidGlassConfigLoader.saveConfig(this.configHolder, this.preferences, changed);
        return Unit.INSTANCE;
    }
}
