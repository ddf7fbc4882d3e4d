/*
 * Saves a switch's new state under the item's preference key whenever it changes. On the first
 * change to on, it also shows a short toast, guarded by a flag that can be shared with other
 * listeners.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

public final class StatsToggleListener
implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences preferences;
    public final SerializableFlag counter;
    public final Context context;
    public final SwitchItem item;

    public StatsToggleListener(SharedPreferences sharedPreferences, SwitchItem switchItem, SerializableFlag serializableFlag, Context context) {
        this.preferences = sharedPreferences;
        this.item = switchItem;
        this.counter = serializableFlag;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        compoundButton.getClass();
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // and it does so for both on and off.
        this.preferences.edit().putBoolean(this.item.preference.key, bl).apply();
        if (bl) {
            SerializableFlag flag = this.counter;
            // The flag is never cleared here, so turning the switch off and on again shows no
            // second toast.
            if (!flag.enabled) {
                flag.enabled = true;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, "\u5f00\u542f\u7edf\u8ba1\u6570\u636e", 0).show();
            }
        }
    }
}
