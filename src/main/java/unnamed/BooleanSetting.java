/*
 * Boolean preference entry that reads its value from SharedPreferences under its key, falling back
 * to the default passed to the constructor.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class BooleanSetting extends PreferenceItem {
    public final SwitchPresentation valueSource;

    public BooleanSetting(String key, boolean defaultValue, ModuleMode moduleMode, String description) {
        super(key, defaultValue, description);
        // This constructor leaves valueSource null.
        this.valueSource = null;
    }

    public BooleanSetting(String key, boolean defaultValue, ModuleMode moduleMode, String description, SwitchPresentation valueSource) {
        super(key, defaultValue, description);
        this.valueSource = valueSource;
    }

    @Override
    public final Object read(SharedPreferences store) {
        return readBoolean(store);
    }

    public final Boolean readBoolean(SharedPreferences preferences) {
        Objects.requireNonNull(preferences);
        // The default is stored as an Object by PreferenceItem, and the unboxing cast requires it
        // to be a Boolean.
        boolean fallback = (Boolean) defaultValue;
        return preferences.getBoolean(key, fallback);
    }
}
