/*
 * Change listener for a group of preference switches that keeps the post-body and long-press copy
 * switches mutually exclusive, then saves every enabled switch's state to SharedPreferences. A
 * setChecked issued from inside this method finds guard set, so any listener holding the same flag
 * returns at once instead of starting another round.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.Iterator;

public final class CopySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SerializableFlag guard;
    public final Switch masterSwitch;
    public final SwitchItem prefItem;
    public final Switch longPressSwitch;
    public final Switch bodySwitch;
    public final SharedPreferences prefs;
    public final ArrayList switchPairs;

    public CopySwitchListener(SerializableFlag serializableFlag, Switch masterSwitch, SwitchItem switchItem, Switch longPressSwitch, Switch bodySwitch, SharedPreferences sharedPreferences, ArrayList arrayList) {
        this.guard = serializableFlag;
        this.masterSwitch = masterSwitch;
        this.prefItem = switchItem;
        this.longPressSwitch = longPressSwitch;
        this.bodySwitch = bodySwitch;
        this.prefs = sharedPreferences;
        this.switchPairs = arrayList;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchItem switchItem = this.prefItem;
        SharedPreferences sharedPreferences = this.prefs;
        ArrayList arrayList = this.switchPairs;
        compoundButton.getClass();
        SerializableFlag serializableFlag = this.guard;
        // Returns while a round is already running or while the master switch is disabled, so
        // nothing is written in either case.
        if (serializableFlag.enabled || !this.masterSwitch.isEnabled()) {
            return;
        }
        serializableFlag.enabled = true;
        try {
            String str = switchItem.preference.key;
            // The switch that is turned off when this one is checked
            Switch target = (str.equals("free_copy_post_body") ? this.longPressSwitch : !str.equals("free_copy_post_long_press") ? null : this.bodySwitch);
            // Example: checking the body switch while long-press is checked and enabled unchecks
            // long-press; that nested callback sees guard set and returns, and the loop below
            // saves body true and long-press false.
            if (z && target != null && target.isEnabled()) {
                target.setChecked(false);
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                SwitchItem switchItem2 = (SwitchItem) pair.first;
                Switch switchView = (Switch) pair.second;
                // Disabled switches are skipped, so their stored values stay as they were.
                if (switchView.isEnabled()) {
                    editor.putBoolean(switchItem2.preference.key, switchView.isChecked());
                }
            }
            editor.apply();
        } finally {
            // Cleared in finally so that an exception cannot leave the guard set and block every
            // later change.
            serializableFlag.enabled = false;
        }
    }
}
