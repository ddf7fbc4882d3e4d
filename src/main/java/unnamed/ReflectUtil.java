package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ReflectUtil {
    public static final List redDotIcons;

    // Returns the declared method only if its static-ness and return type match; otherwise logs and returns null.
    public static Method findMethod(Class owner, Class returnType, String name, boolean isStatic, Class... parameterTypes) {
        try {
            // A missing method or wrong parameter types throws NoSuchMethodException, rethrown
            // unchecked; only a static-ness or return-type mismatch yields null.
            Method declaredMethod = owner.getDeclaredMethod(name, Arrays.copyOf(parameterTypes, parameterTypes.length));
            // The return type must be the same Class; a subtype or boxed counterpart does not
            // match.
            if (Modifier.isStatic(declaredMethod.getModifiers()) == isStatic
                    && ObjectUtils.areEqual(declaredMethod.getReturnType(), returnType)) {
                // Made accessible so private methods can be invoked by callers without further
                // setup.
                declaredMethod.setAccessible(true);
                return declaredMethod;
            }
            HookLogger.log("Invalid method: ".concat(name));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Runs the supplier; on failure records a description under the given label and returns null.
    public static final Object runCollectingErrors(ArrayList errors, String label, ResultSupplier supplier) {
        try {
            return supplier.invoke();
        } catch (Exception e) {
            errors.add(CommonUtils.concat5(label, ": ", e.getClass().getSimpleName(), ": ", e.getMessage()));
        } catch (LinkageError e) {
            errors.add(label + ": " + e.getClass().getSimpleName());
        }
        return null;
    }

    static {

        // Resource names are kept exactly as written; an icon is covered only if listed here.
        String[] iconNames = new String[] {
                "icon_news_red_dot",
                "icon_news_red_dot_stroke",
                "icon_news_red_dot_stroke_2",
                "icon_official_bar_red_dot"
        };

        List icons = CollectionUtils.listOf(iconNames);
        redDotIcons = icons;
    }

    // True when the method's name is the given name; a "Class#method" spec is matched by its method part.
    public static boolean matchesName(Method method, String spec) {
        int hash = spec.lastIndexOf('#');
        return method.getName().equals(hash >= 0 ? spec.substring(hash + 1) : spec);
    }

    // The method a spec names (declared by its class, parameter type names equal), made accessible; null for a null spec or none found.
    public static Method resolveMethod(ClassLoader loader, NotificationGuideMethodSpec spec) {
        if (spec == null) {
            return null;
        }
        try {
            Class owner = Class.forName(spec.className, false, loader);
            for (Method method : owner.getDeclaredMethods()) {
                Class[] types = method.getParameterTypes();
                if (!method.getName().equals(spec.methodName) || types.length != spec.parameterTypes.size()) {
                    continue;
                }
                boolean same = true;
                for (int i = 0; i < types.length && same; i++) {
                    same = types[i].getName().equals(spec.parameterTypes.get(i));
                }
                if (same) {
                    method.setAccessible(true);
                    return method;
                }
            }
        } catch (ClassNotFoundException e) {
            HookLogger.log("Class not found: ".concat(spec.className));
        }
        return null;
    }

    // Scan facade entries the scan rules call under this name (DexQueries does the work).
    public static ResolvedMethod resolveMethod(Method method, ProgressReporter reporter) {
        return DexQueries.resolveMethod(method, reporter);
    }

    public static List methodsOf(ProgressReporter reporter, String className) {
        return DexQueries.methodsOf(reporter, className);
    }

    public static List findMethods(ProgressReporter reporter, String ownerClassName) {
        return DexQueries.findMethods(reporter, ownerClassName);
    }

    public static List findClassesByStrings(ProgressReporter reporter, String... strings) {
        return DexQueries.findClassesByStrings(reporter, strings);
    }

    public static List findUsingClasses(ProgressReporter reporter, String value) {
        return DexQueries.findUsingClasses(reporter, value);
    }

    public static List findClassesByType(ProgressReporter reporter, String typeName) {
        return DexQueries.findClassesByType(reporter, typeName);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
