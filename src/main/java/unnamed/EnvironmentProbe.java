/*
 * Builds the text shown beside the scan result, one line each for the host package with its
 * version name and code, the Android release and API level, and the device maker and model.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The runtime environment shown with the scan result: host app version, Android and device.
 */
public final class EnvironmentProbe {
    private EnvironmentProbe() {
    }

    public static String collect(Activity activity) throws Exception {
        // Flags 0 ask for no extra info. This throws if the package can't be found, and collect
        // passes that on.
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        return "host=" + activity.getPackageName() + " " + info.versionName + "(" + info.getLongVersionCode() + ")\n"
                + "android=" + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "device=" + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "module=26102801(49)";
    }
}
