package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reflective reads for the feed filter.
 */
public final class ReflectUtils {
    // Stands in a cache for "looked up, and the answer was null".
    public static final Object nullMarker = new Object();

    private ReflectUtils() {
    }

    // Calls the no-argument method on the target.
    public static Object invokeMethod(Object target, Method method) {
        try {
            return method.invoke(target);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Object readField(Object target, Field field) {
        try {
            return field.get(target);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Object getMapValue(String key, Object map) {
        return ((Map) map).get(key);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
