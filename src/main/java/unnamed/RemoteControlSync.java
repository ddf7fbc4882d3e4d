package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Applies the remote controls to this process: keeps the controls of the current environment
 * level, and locks the hidden features again when that level forbids them.
 */
public final class RemoteControlSync {
    public static final RemoteControlSync INSTANCE = new RemoteControlSync();
    public static volatile EnvironmentLevelControls controls = RemoteControls.DEFAULT.getLevelControls(0);

    private RemoteControlSync() {
    }

    public static void apply(Context context, RemoteControls remoteControls, HookEnvironment environment) {
        EnvironmentLevelControls levelControls = remoteControls.getLevelControls(environment != null ? environment.level : 0);
        controls = levelControls;
        if (levelControls.lockHiddenFeatures) {
            SharedPreferences preferences = HookConfig.prefs(context);
            if (preferences.getBoolean(EnvironmentCheck.UNLOCKED.key, false)) {
                preferences.edit().putBoolean(EnvironmentCheck.UNLOCKED.key, false).apply();
            }
        }
    }
}
