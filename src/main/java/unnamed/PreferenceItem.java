package unnamed;

import android.content.SharedPreferences;

/**
 * One module setting stored in the module's SharedPreferences: its key, its default and the key
 * of the switch it depends on (its own key when it has no parent).
 */
public abstract class PreferenceItem {
    public final String key;
    public final Object defaultValue;
    public final String targetName;

    public PreferenceItem(String key, Object defaultValue, String targetName) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.targetName = targetName;
    }

    /** The stored value, or the default when the key is absent. */
    public abstract Object read(SharedPreferences preferences);
}
