package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Transparent status bar under the glass pages: windows of tracked activities get a transparent
 * status bar colour (ActivityWindowHooker keeps the colour the host asked for in windowColors)
 * and a layout that draws behind it, with dark icons on light pages.
 */
public final class StatusBarUtils {
    public static final StatusBarUtils INSTANCE = new StatusBarUtils();
    /** Window → WeakReference(activity); the same map under the name the lifecycle callbacks use. */
    public static final Map windowActivities = WeakMaps.newWeakMap();
    public static final Map activities = windowActivities;
    /** Window → the last non-transparent status bar colour the host set. */
    public static final Map windowColors = WeakMaps.newWeakMap();
    /** Activities glass forced on (post page, reply page) whatever the switches say. */
    public static final Map forcedActivities = WeakMaps.newWeakMap();
    public static final AtomicBoolean registered = new AtomicBoolean(false);

    private StatusBarUtils() {
    }

    /** Once per process: activity tracking (LifecycleCallbacks kind 2) and the window hooks. */
    public void register(Application app) {
        if (!registered.compareAndSet(false, true)) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new LifecycleCallbacks(2));
        XposedInterface module = HookLogger.module;
        if (module == null) {
            return;
        }
        try {
            Method getWindow = Activity.class.getMethod("getWindow");
            FeatureInstaller.newHookRecord(module, "StatusBarUtils", "hook:getWindow", getWindow).intercept(new ActivityWindowHooker(this, 0));
            Method setColor = Window.class.getMethod("setStatusBarColor", int.class);
            FeatureInstaller.newHookRecord(module, "StatusBarUtils", "hook:setStatusBarColor", setColor).intercept(new ActivityWindowHooker(this, 1));
        } catch (Throwable e) {
            HookLogger.warning("[StatusBarUtils] window hooks failed: ", e.getMessage());
        }
    }

    public void onWindowCreated(Activity activity, Window window) {
        synchronized (windowActivities) {
            windowActivities.put(window, new WeakReference(activity));
        }
    }

    public void adjustWindow(Activity activity, Window window) {
        onWindowCreated(activity, window);
        if (canApply(activity)) {
            apply(activity);
        }
    }

    public static void track(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            INSTANCE.onWindowCreated(activity, window);
        }
    }

    public static boolean isHookEnabled(Activity activity) {
        SettingsSnapshot settings = HookConfig.settings;
        if (settings.isHomeTabAutoHideEnabled || (settings.isHomeNativeGlassEnabled && settings.hasNativeGlassStyle())) {
            return true;
        }
        synchronized (forcedActivities) {
            return forcedActivities.containsKey(activity);
        }
    }

    public static boolean canApply(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity.getWindow() != null && isHookEnabled(activity);
    }

    /** Transparent status bar, content laid out behind it, icons dark on a light page. */
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (GlassSettingsSource.isHostDark()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (decor.getSystemUiVisibility() != flags) {
            decor.setSystemUiVisibility(flags);
        }
    }

    /** After the host set a colour again (posted by ActivityWindowHooker). */
    public static void reapply(Activity activity) {
        apply(activity);
    }

    public static void adjust(Activity activity) {
        if (canApply(activity)) {
            apply(activity);
        }
    }

    /** Forces the transparent bar on an activity (the reply page under the floating bar). */
    public static void applyTo(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (forcedActivities) {
            forcedActivities.put(activity, Boolean.TRUE);
        }
        track(activity);
        adjust(activity);
    }

    /** The post comment page under native glass. */
    public void applyStatusBarTint(Activity activity) {
        applyTo(activity);
    }
}
