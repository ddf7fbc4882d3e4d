/*
 * Click handler that puts five seek bars and two switches back to fixed values and then stores the
 * default configuration. While the controls are changed, a shared flag is raised, and a finally
 * block lowers it again even if a setter throws. After the flag is cleared, the two switches and
 * the second seek bar are synced, and BottomTabLiquidGlassConfig.DEFAULT is saved through the
 * given preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

public final class DefaultsClickListener implements View.OnClickListener {
    /**
     * Shared flag object; other code sees the change only if it holds this same instance.
     */
    public final SerializableFlag clickGuard;
    public final SeekBar firstSeekBar;
    public final Switch firstSwitch;
    public final Switch secondSwitch;
    public final SeekBar secondSeekBar;
    public final SeekBar thirdSeekBar;
    public final SeekBar fourthSeekBar;
    public final SeekBar fifthSeekBar;
    public final PatternHolder ownerState;
    public final SharedPreferences prefs;

    public DefaultsClickListener(SerializableFlag clickGuard, SeekBar seekBar, Switch firstSwitch, Switch secondSwitch, SeekBar seekBar2, SeekBar seekBar3, SeekBar seekBar4, SeekBar seekBar5, PatternHolder ownerState, SharedPreferences sharedPreferences) {
        this.clickGuard = clickGuard;
        this.firstSeekBar = seekBar;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.secondSeekBar = seekBar2;
        this.thirdSeekBar = seekBar3;
        this.fourthSeekBar = seekBar4;
        this.fifthSeekBar = seekBar5;
        this.ownerState = ownerState;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        SeekBar seekBar = this.firstSeekBar;
        Switch switch1 = this.firstSwitch;
        Switch switch2 = this.secondSwitch;
        SeekBar seekBar2 = this.secondSeekBar;
        SeekBar seekBar3 = this.thirdSeekBar;
        SeekBar seekBar4 = this.fourthSeekBar;
        SeekBar seekBar5 = this.fifthSeekBar;
        SerializableFlag guard = this.clickGuard;
        // Suppress change listeners while the defaults are applied
        guard.enabled = true;
        try {
            // The first, third, fourth and fifth bars go to 100, the second bar goes to 20, and
            // both switches are turned on.
            seekBar.setProgress(100);
            switch1.setChecked(true);
            switch2.setChecked(true);
            seekBar2.setProgress(20);
            seekBar3.setProgress(100);
            seekBar4.setProgress(100);
            seekBar5.setProgress(100);
        } finally {
            // Lowered in finally, so an exception from any setter above cannot leave the flag
            // raised.
            guard.enabled = false;
        }
        // Runs after the flag is lowered. It receives only the two switches and the second seek
        // bar.
        LiquidGlassConfigLoader.syncControls(switch1, switch2, seekBar2);
        // Saves the fixed DEFAULT constant, not values read back from the controls.
        LiquidGlassConfigLoader.saveConfig(this.ownerState, this.prefs, BottomTabLiquidGlassConfig.DEFAULT);
    }
}
