package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

/**
 * Listener shared by two switches of a bottom tab settings panel.
 */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SerializableFlag state;
    public final PatternHolder config;
    public final Switch switchA;
    public final Switch switchB;
    public final SeekBar seekBar;
    public final SharedPreferences preferences;

    /**
     * mode 0 writes the new checked value into the first flag of the saved config, and any other
     * mode writes it into the second.
     */
    public SwitchToggleListener(SerializableFlag state, PatternHolder config, Switch a, Switch b, SeekBar seekBar, SharedPreferences preferences, int mode) {
        this.mode = mode;
        this.state = state;
        this.config = config;
        this.switchA = a;
        this.switchB = b;
        this.seekBar = seekBar;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int mode = this.mode;
        SharedPreferences prefs = this.preferences;
        SeekBar seekBar = this.seekBar;
        Switch switchB = this.switchB;
        Switch switchA = this.switchA;
        PatternHolder config = this.config;
        SerializableFlag state = this.state;
        // Each change first brings the two switches and the seek bar back into agreement. After
        // that, the config is saved only if state.enabled is false, so while the flag is set the
        // controls change but nothing is written.
        switch (mode) {
            case 0: {
                LiquidGlassConfigLoader.syncControls(switchA, switchB, seekBar);
                if (!state.enabled) {
                    // The copy is built from the config's current value, with the checked state as
                    // the first flag and false as the second.
                    LiquidGlassConfigLoader.saveConfig(config, prefs, BottomTabLiquidGlassConfig.copy((BottomTabLiquidGlassConfig) config.value, 0, 0, 0, z, false, 0, 0, 119));
                    return;
                }
                return;
            }
            default: {
                LiquidGlassConfigLoader.syncControls(switchA, switchB, seekBar);
                if (!state.enabled) {
                    // This mirrors mode 0, with the checked state moved to the second flag
                    // position.
                    LiquidGlassConfigLoader.saveConfig(config, prefs, BottomTabLiquidGlassConfig.copy((BottomTabLiquidGlassConfig) config.value, 0, 0, 0, false, z, 0, 0, 111));
                    return;
                }
                return;
            }
        }
    }
}
