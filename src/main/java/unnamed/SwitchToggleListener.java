package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

/**
 * Handles two switches. Mode 0 passes the checked state as the fourth argument of copy; any other
 * mode passes it as the fifth.
 */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SerializableFlag state;
    public final PatternHolder config;
    public final Switch switchA;
    public final Switch switchB;
    public final SeekBar seekBar;
    public final SharedPreferences preferences;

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
        int uiSyncSourceFlags = this.mode;
        SharedPreferences settingsMutationCounter = this.preferences;
        SeekBar activeSourceHash = this.seekBar;
        Switch targetSummaryId = this.switchB;
        Switch weAutoReplyRequirements = this.switchA;
        PatternHolder summarySubtitle = this.config;
        SerializableFlag winnerProfileIndex = this.state;
        switch (uiSyncSourceFlags) {
            case 0: {
                // This runs on every toggle, including while state.enabled suppresses the save
                // below.
                LiquidGlassConfigLoader.syncControls(weAutoReplyRequirements, targetSummaryId, activeSourceHash);
                // While the shared flag is set, toggles are not persisted.
                if (!winnerProfileIndex.enabled) {
                    // Only the toggled value is carried into copy. The other positions get zero or
                    // false, and the last argument differs per mode.
                    LiquidGlassConfigLoader.saveConfig(summarySubtitle, settingsMutationCounter, BottomTabLiquidGlassConfig.copy((BottomTabLiquidGlassConfig) summarySubtitle.value, 0, 0, 0, z, false, 0, 0, 119));
                    return;
                }
                return;
            }
            default: {
                LiquidGlassConfigLoader.syncControls(weAutoReplyRequirements, targetSummaryId, activeSourceHash);
                if (!winnerProfileIndex.enabled) {
                    LiquidGlassConfigLoader.saveConfig(summarySubtitle, settingsMutationCounter, BottomTabLiquidGlassConfig.copy((BottomTabLiquidGlassConfig) summarySubtitle.value, 0, 0, 0, false, z, 0, 0, 111));
                    return;
                }
                return;
            }
        }
    }
}
