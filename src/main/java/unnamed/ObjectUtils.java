package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Null-safe equality, lateinit failures, stack traces and small reflection lookups.
 */
public final class ObjectUtils {
    // Shared lock for the background blur cache.
    public static final Object LOCK = new Object();

    private ObjectUtils() {
    }

    // Equal when both are null or first.equals(second).
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // Thrown when a late-initialised property is read before it was set.
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    // The full stack trace as text, as printStackTrace writes it.
    public static String stackTraceString(Throwable error) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        error.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    // The text up to the first line break.
    public static String firstLine(String text) {
        int end = text.indexOf('\n');
        return end < 0 ? text : text.substring(0, end);
    }

    // Returns the radix when it is a valid one (2..36), else throws.
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    // A lazy value; LazyMode.NONE gives the unsynchronised one, the other modes the locked one.
    public static Lazy lazy(LazyMode mode, ResultSupplier initializer) {
        if (mode == LazyMode.NONE) {
            return new SerializableLazyValue(initializer);
        }
        return new SynchronizedLazy(initializer);
    }

    public static boolean isSameType(Class first, Class second) {
        return first == second;
    }

    // The method with that name and parameter types, declared by the class or a superclass,
    // made accessible; null when there is none.
    public static Method findMethod(Class cls, String name, Class... parameterTypes) {
        for (Class current = cls; current != null; current = current.getSuperclass()) {
            try {
                Method method = current.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        return null;
    }

    // The class in the hierarchy that declares the field, or null.
    public static Class findFieldOwner(Class cls, String fieldName) {
        for (Class current = cls; current != null; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    return current;
                }
            }
        }
        return null;
    }

    // Identifies a method by owner, name and parameter types, e.g. "a.B#m(int,java.lang.String)".
    public static String methodKey(Method method) {
        StringBuilder sb = new StringBuilder(method.getDeclaringClass().getName()).append('#').append(method.getName()).append('(');
        Class[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(types[i].getName());
        }
        return sb.append(')').toString();
    }

    // Other names the callers use for areEqual.
    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return areEqual(first, second);
    }
}
