/*
 * Reloads HookConfig's current settings whenever the preferences object HookConfig holds reports a
 * change.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Locking HookConfig.INSTANCE makes the identity check and the swap one step. Changes
        // reported by any other SharedPreferences object are ignored.
        synchronized (HookConfig.INSTANCE) {
            if (HookConfig.prefs == sharedPreferences) {
                sharedPreferences.getClass();
                HookConfig.setCurrent(HookConfig.load(sharedPreferences));
            }
        }
    }
}
