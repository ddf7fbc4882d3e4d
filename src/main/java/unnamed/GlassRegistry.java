package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Executable;
import java.util.Map;

/**
 * The glass object's hook installer (every glass hook is recorded under the feature
 * "HomeNativeGlassHook" with its install tag), and the registry of floating reply bars by the
 * view they watch (held weakly both ways).
 */
public final class GlassRegistry {
    public static final Map hooks = WeakMaps.newWeakMap();

    public XposedInterface.HookHandle install(XposedInterface module, Executable member, String tag, XposedInterface.Hooker hooker) {
        return FeatureInstaller.newHookRecord(module, "HomeNativeGlassHook", tag, member).intercept(hooker);
    }

    public XposedInterface.HookHandle register(XposedInterface module, Executable member, String tag, XposedInterface.Hooker hooker) {
        return install(module, member, tag, hooker);
    }

    /** Drops the view's entry only while it still points at this hook. */
    public static void unregister(View view, Object hook) {
        synchronized (hooks) {
            Object ref = hooks.get(view);
            if (ref instanceof WeakReference && ((WeakReference) ref).get() == hook) {
                hooks.remove(view);
            }
        }
    }
}
