package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The hook handles of one ad feature, one per hooked method, so that a repeated install hooks
 * nothing twice and can tell ALREADY_INSTALLED from INSTALLED. Guarded by its own monitor.
 */
public final class HandleRegistry {
    public final HashMap<Method, XposedInterface.HookHandle> handles = new HashMap<>();

    public synchronized int handleCount() {
        return handles.size();
    }
}
