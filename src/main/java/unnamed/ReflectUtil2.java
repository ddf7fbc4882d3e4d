/*
 * Reflection helpers. They find a method by name across a class hierarchy using a predicate,
 * provide two ready-made predicates, and resolve type names to classes, with primitive keywords
 * handled directly.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ReflectUtil2 {
    public static final ReflectUtil2 INSTANCE = new ReflectUtil2();

    /** @noinspection unchecked*/
    public static Method findMethod(Class<?> clazz, String name, Converter check) {
        Class<?> cls = clazz;
        while (cls != null) {
            if (cls.equals(Object.class)) break;
            java.lang.reflect.Method method = null;
            for (java.lang.reflect.Method item : cls.getDeclaredMethods()) {
                if (ObjectUtils.equal(item.getName(), name) && (Boolean) check.convert(item)) {
                    method = item;
                    break;
                }
            }
            if (method != null) return method;
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * Matches instance methods with no parameters that return WebView or a subclass of it.
     */
    public static boolean isWebViewGetter(Method method) {
        return !java.lang.reflect.Modifier.isStatic(method.getModifiers())
                && WebView.class.isAssignableFrom(method.getReturnType())
                && method.getParameterTypes().length == 0;
    }

    /**
     * Unlike the WebView test, this one requires the return type to be exactly String.
     */
    public static boolean isStringGetter(Method method) {
        return !java.lang.reflect.Modifier.isStatic(method.getModifiers())
                && ObjectUtils.equal(method.getReturnType(), String.class)
                && method.getParameterTypes().length == 0;
    }

    /**
     * The eight primitive keywords map to their TYPE classes. Every other name, "void" included,
     * goes to loadClassSafely.
     */
    public static Class<?> loadClass(ClassLoader classLoader, String name) {
        switch (name) {
            case "boolean":
                return Boolean.TYPE;
            case "byte":
                return Byte.TYPE;
            case "short":
                return Short.TYPE;
            case "char":
                return Character.TYPE;
            case "int":
                return Integer.TYPE;
            case "long":
                return Long.TYPE;
            case "float":
                return Float.TYPE;
            case "double":
                return Double.TYPE;
            default:
                return HookSymbolResolver.loadClassSafely(classLoader, name);
        }
    }
}
