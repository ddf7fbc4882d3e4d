/*
 * Fetches declared methods and fields by exact name and signature, checks their types, and makes
 * them accessible. Each check throws the matching NoSuchMethodException or NoSuchFieldException,
 * so callers fail exactly as they would if the member were missing.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Member lookups for the system splash hook; a missing member throws, so the install fails before
 * any hook is placed.
 */
public final class ReflectUtilsSplash {

    public static Method findMethod(Class<?> cls, String name, Class<?> returnType, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = cls.getDeclaredMethod(name, parameterTypes);
        // The check is assignability: expecting Object accepts a method returning String, but not
        // one returning int.
        if (!returnType.isAssignableFrom(method.getReturnType())) {
            throw new NoSuchMethodException(cls.getName() + "." + name + " does not return " + returnType.getName());
        }
        method.setAccessible(true);
        return method;
    }

    public static Field findField(Class<?> cls, Class<?> type, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        if (!type.isAssignableFrom(field.getType())) {
            throw new NoSuchFieldException(cls.getName() + "." + name + " is not a " + type.getName());
        }
        field.setAccessible(true);
        return field;
    }
}
