package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;

/**
 * The floating bottom-tab glass bars by host view (ViewTransitionState), and the views that got
 * its attach listener. The maps are one registry under the names its readers use. Native glass
 * leaves a view alone while a bar hosted above it is attached.
 */
public final class ScrollHelper {
    public static final ScrollHelper INSTANCE = new ScrollHelper();
    public static final Map transitionStates = WeakMaps.newWeakMap();
    public static final Map overlays = transitionStates;
    public static final Map states = transitionStates;
    public static final Map attachedViews = WeakMaps.newWeakMap();

    private ScrollHelper() {
    }

    /** The bars draw with RenderNode effects, so they exist from API 31 on. */
    public static boolean isSupported() {
        return android.os.Build.VERSION.SDK_INT >= 31;
    }

    /** Bars are in use: supported and the floating bottom bar is switched on. */
    public static boolean isEnabled() {
        return isSupported() && HookConfig.settings.isFloatingBottomBarEnabled;
    }

    public static Activity findActivity(Context context) {
        Context current = context;
        for (int i = 0; current != null && i < 16; i++) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }
}
