package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Stored flags of the environment checks: the post-scan environment warning still to be shown,
 * and whether the hidden features were unlocked. Whether this environment allows the hidden
 * features comes from the remote controls of its level (RemoteControlSync).
 */
public final class EnvironmentCheck {
    public static final BooleanSetting FLAG = new BooleanSetting("pending_post_scan_environment_warning", false, ModuleMode.SWITCH, "pending_post_scan_environment_warning");
    public static final BooleanSetting UNLOCKED = new BooleanSetting("restricted_features_unlocked", false, ModuleMode.SWITCH, "restricted_features_unlocked");
    public static final List items = Arrays.asList(new PreferenceItem[]{FLAG, UNLOCKED});

    private EnvironmentCheck() {
    }

    /** True when this environment's controls lock the hidden features, so they can't be unlocked. */
    public static boolean isUnsupported(Context context) {
        return RemoteControlSync.controls.lockHiddenFeatures;
    }

    /** Checked again when the unlock is confirmed: the controls may have changed meanwhile. */
    public static boolean isRestricted(Context context) {
        return RemoteControlSync.controls.lockHiddenFeatures;
    }
}
