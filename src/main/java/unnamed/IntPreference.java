package unnamed;

import android.content.SharedPreferences;

/**
 * A number or text setting. Kind 0 reads an int, kind 1 a string.
 */
public final class IntPreference extends PreferenceItem {
    public final int kind;

    public IntPreference(String key, Object defaultValue, String targetName, int kind) {
        super(key, defaultValue, targetName);
        this.kind = kind;
    }

    @Override
    public Object read(SharedPreferences preferences) {
        if (kind == 1) {
            return preferences.getString(key, (String) defaultValue);
        }
        return preferences.getInt(key, ((Number) defaultValue).intValue());
    }
}
