package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import org.json.JSONObject;

/**
 * Shape checks for the host's JS bridge methods (WebView, three Strings, a JSONObject, then two
 * plain values) and their descriptions in the scan log.
 */
public final class BridgeMethodMatcher {

    /** A value a JS bridge call can carry: a String, a JSONObject or a primitive. */
    public static boolean isValidType(Class<?> type) {
        return type == String.class || type == JSONObject.class || type.isPrimitive();
    }

    public static String describeConstructor(BridgeMethodMatcher matcher, Constructor constructor) {
        return "<init>(" + ArrayUtils.joinToString(constructor.getParameterTypes(), ",", new PostMapCache(26), 30) + ")";
    }

    public static String toMethodInfo(Method method) {
        return MethodDescriptors.describe(method);
    }
}
