package unnamed;

import java.lang.reflect.Method;

/**
 * Describes a method for scan logs: "Owner.name(Param, int):Return".
 */
public final class MethodDescriber {
    public static String describe(Method method) {
        return MethodDescriptors.describe(method);
    }
}
