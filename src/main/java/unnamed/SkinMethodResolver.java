package unnamed;

import android.view.View;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Which host skin methods glass hooks: static "set…" methods whose first parameter is a View and
 * whose others are ints (colour resources, skin type).
 */
public final class SkinMethodResolver {
    private SkinMethodResolver() {
    }

    public static boolean isSkinMethod(Method method) {
        Class[] params = method.getParameterTypes();
        if (!Modifier.isStatic(method.getModifiers()) || !method.getName().startsWith("set") || params.length < 2 || params[0] != View.class) {
            return false;
        }
        for (int i = 1; i < params.length; i++) {
            if (params[i] != int.class) {
                return false;
            }
        }
        return true;
    }
}
