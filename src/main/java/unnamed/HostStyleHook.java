package unnamed;

import android.view.View;

import java.util.Map;

/**
 * Host containers waiting for their glass pass (HomeViewTask kind 1) and that pass.
 */
public final class HostStyleHook {
    public static final Map pendingHosts = WeakMaps.newWeakMap();

    private HostStyleHook() {
    }

    public static void applyHost(View host) {
        HomeNativeGlassHook.applyContainerGlass(host, false);
    }

    public static void logError(String message, Throwable error) {
        CommonUtils.logWarning("[HomeNativeGlassHook] " + message + ": ", error.getMessage());
    }
}
