package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Executable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The glass object's hook installer: every glass hook is recorded under the feature
 * "HomeNativeGlassHook" with its install tag, and its handle is kept so a failed install can be
 * rolled back (GlassInstallState). Also the registry of floating reply bars by the view they
 * watch (held weakly both ways).
 */
public final class GlassRegistry {
    public static final Map hooks = WeakMaps.newWeakMap();

    public final ArrayList handles = new ArrayList();
    public int failureCount;

    /** Hooks the member; a failure is counted and logged, and yields null. */
    public XposedInterface.HookHandle install(XposedInterface module, Executable member, String tag, XposedInterface.Hooker hooker) {
        try {
            XposedInterface.HookHandle handle = FeatureInstaller.newHookRecord(module, "HomeNativeGlassHook", tag, member).intercept(hooker);
            if (handle != null) {
                synchronized (handles) {
                    handles.add(handle);
                }
            }
            return handle;
        } catch (Throwable e) {
            failureCount++;
            HookLogger.warning("[HomeNativeGlassHook] hook " + tag + " FAILED: ", e.getMessage());
            return null;
        }
    }

    public XposedInterface.HookHandle register(XposedInterface module, Executable member, String tag, XposedInterface.Hooker hooker) {
        return install(module, member, tag, hooker);
    }

    public int handleCount() {
        synchronized (handles) {
            return handles.size();
        }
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
