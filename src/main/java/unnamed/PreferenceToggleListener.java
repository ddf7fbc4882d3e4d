/*
 * Saves a compound button's checked state to SharedPreferences under a key. It writes only when
 * built with enabled true and a non-null key.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean enabled;
    public final String key;
    public final SharedPreferences prefs;

    public PreferenceToggleListener(boolean z, String str, SharedPreferences sharedPreferences) {
        this.enabled = z;
        this.key = str;
        this.prefs = sharedPreferences;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        compoundButton.getClass();
        if (this.enabled) {
            String str = this.key;
            if (str != null) {
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                this.prefs.edit().putBoolean(str, z).apply();
            }
        }
    }
}
