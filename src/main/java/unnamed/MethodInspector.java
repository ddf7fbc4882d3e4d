package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Method descriptions for scan logs (TaskFunction 4-8): the full description, its modifiers, and
 * whether it is an instance method.
 */
public final class MethodInspector {
    public static String describe(MethodInspector inspector, Method method) {
        return MethodDescriptors.describe(method);
    }

    public static String classify(MethodInspector inspector, Method method) {
        return Modifier.toString(method.getModifiers());
    }

    public static boolean match(MethodInspector inspector, Method method) {
        return !Modifier.isStatic(method.getModifiers());
    }
}
