package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Turns cached names into members: a class name, a "Class#method" spec, or a method or field name
 * looked up on a class and its superclasses. Each gives null when the value is missing or blank,
 * the class is not found, or the name fits no member (or more than one); members come back
 * accessible.
 */
public final class CachedMembers {
    private CachedMembers() {
    }

    private static String text(Object value) {
        return value instanceof String && !StringUtils.isBlank((String) value) ? ((String) value).trim() : null;
    }

    public static Class type(ClassLoader loader, Object name) {
        String className = text(name);
        return className == null ? null : HookSymbolResolver.loadClassSafely(loader, className);
    }

    /** The method of a "Class#method" spec with that many parameters (-1: any). */
    public static Method method(ClassLoader loader, Object spec, int parameterCount) {
        String value = text(spec);
        int split = value == null ? -1 : value.indexOf('#');
        if (split <= 0) {
            return null;
        }
        return method(type(loader, value.substring(0, split)), value.substring(split + 1), parameterCount);
    }

    /** The one method of cls (or the nearest superclass declaring it) of that name with that many parameters (-1: any). */
    public static Method method(Class cls, Object name, int parameterCount) {
        String methodName = text(name);
        for (Class owner = cls; owner != null && methodName != null; owner = owner.getSuperclass()) {
            Method found = null;
            for (Method method : owner.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && !method.isSynthetic()
                        && (parameterCount < 0 || method.getParameterCount() == parameterCount)) {
                    if (found != null) {
                        return null;
                    }
                    found = method;
                }
            }
            if (found != null) {
                found.setAccessible(true);
                return found;
            }
        }
        return null;
    }

    public static Field field(Class cls, Object name) {
        String fieldName = text(name);
        for (Class owner = cls; owner != null && fieldName != null; owner = owner.getSuperclass()) {
            for (Field field : owner.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
