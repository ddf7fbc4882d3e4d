package unnamed;

import java.lang.reflect.Method;

/**
 * The first-like popup resolved in the host: the like response class (CallbackHooker 4 acts only
 * on its instances) and its toast-parsing method, which is hooked.
 */
public final class FirstLikeTargets {
    public final Class targetClass;
    public final Method parseToastMethod;

    public FirstLikeTargets(Class targetClass, Method parseToastMethod) {
        this.targetClass = targetClass;
        this.parseToastMethod = parseToastMethod;
    }

    /**
     * The response class and its single instance method of the toast name taking one String (the
     * response body), or null (logged) when missing or changed.
     */
    public static FirstLikeTargets resolve(ClassLoader classLoader, ToastSpec spec) {
        if (spec == null || spec.responseClass == null || spec.toastMethod == null) {
            HookLogger.info("[FirstLikePopupBlockHook] skipped: missing first-like symbols");
            return null;
        }
        Class<?> response = HookSymbolResolver.loadClassSafely(classLoader, spec.responseClass);
        if (response == null) {
            HookLogger.info("[FirstLikePopupBlockHook] skipped: class not found: " + spec.responseClass);
            return null;
        }
        Method found = null;
        for (Method method : response.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(spec.toastMethod) && types.length == 1 && types[0] == String.class) {
                if (found != null) {
                    HookLogger.info("[FirstLikePopupBlockHook] skipped: ambiguous " + spec.toastMethod);
                    return null;
                }
                found = method;
            }
        }
        if (found == null) {
            HookLogger.info("[FirstLikePopupBlockHook] skipped: method not found: " + spec.toastMethod);
            return null;
        }
        found.setAccessible(true);
        return new FirstLikeTargets(response, found);
    }
}
