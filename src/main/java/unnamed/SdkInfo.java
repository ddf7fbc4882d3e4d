package unnamed;

import android.os.Build;

/**
 * The Android SDK level the module runs on.
 */
public final class SdkInfo {
    public static final Integer sdkVersion = Integer.valueOf(Build.VERSION.SDK_INT);

    private SdkInfo() {
    }
}
