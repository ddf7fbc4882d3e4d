package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Registered on the application once glass is installed: a change of the system night mode is
 * the host's dark mode changing, which makes the glass reapply. `application` marks that it is
 * registered.
 */
public final class GlassThemeCallbacks implements ComponentCallbacks {
    public Application application;
    public Boolean lastNight;

    @Override
    public void onConfigurationChanged(Configuration config) {
        boolean night = (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Boolean previous = lastNight;
        lastNight = night;
        if (previous != null && previous.booleanValue() != night) {
            HomeNativeGlassHook.schedulePendingRefresh();
        }
    }

    @Override
    public void onLowMemory() {
    }

    public void clear() {
        lastNight = null;
    }
}
