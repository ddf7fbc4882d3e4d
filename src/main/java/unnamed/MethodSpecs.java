package unnamed;

import java.lang.reflect.Method;

/**
 * Cached "Class#method" names of the ad hooks whose targets come from the symbol cache alone,
 * resolved against the host's class loader.
 */
public final class MethodSpecs {
    private MethodSpecs() {
    }

    /** The class named by a cached value, or null when the value is blank or the class absent. */
    public static Class<?> type(ClassLoader loader, Object name) {
        return name instanceof String && !StringUtils.isBlank((String) name) ? HookSymbolResolver.loadClassSafely(loader, (String) name) : null;
    }

    /** The one method of cls named name (made accessible), or null when absent or overloaded. */
    public static Method declared(Class<?> cls, Object name) {
        if (cls == null || !(name instanceof String)) {
            return null;
        }
        Method found = null;
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                if (found != null) {
                    return null;
                }
                found = method;
            }
        }
        if (found != null) {
            found.setAccessible(true);
        }
        return found;
    }

    /** The method a cached "Class#method" value names, or null. */
    public static Method method(ClassLoader loader, Object spec) {
        int hash = spec instanceof String ? ((String) spec).indexOf('#') : -1;
        if (hash <= 0) {
            return null;
        }
        String text = (String) spec;
        return declared(type(loader, text.substring(0, hash)), text.substring(hash + 1));
    }
}
