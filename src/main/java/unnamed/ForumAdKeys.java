package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Symbols of the forum page ad groups. Method symbols are "Class#method" specs; each must name
 * exactly one declared method. A group whose symbols are absent or do not resolve gives null.
 */
public final class ForumAdKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("ForumPageAd");
    public static final SymbolKey responseMethodKey = group.hookCall("forumAdResponseMethod");
    public static final SymbolKey responseFieldsKey = group.hookFlag("forumAdResponseFields", true);
    public static final SymbolKey bottomMethodsKey = group.hookFlag("forumAdBottomMethods", true);
    public static final SymbolKey gameBarMapperClassKey = group.hookCall("forumAdGameBarMapperClass");
    public static final SymbolKey gameBarMapperMethodKey = group.hookCall("forumAdGameBarMapperMethod");
    public static final SymbolKey gameMethodsKey = group.hookFlag("forumAdGameMethods", true);
    public static final SymbolKey rainMethodKey = group.hookCall("forumAdRainMethod");
    public static final SymbolKey dialogMethodKey = group.hookCall("forumAdDialogMethod");
    public static final SymbolKey dialogFieldKey = group.hookCall("forumAdDialogField");
    public static final SymbolKey floatingMethodKey = group.hookCall("forumAdFloatingMethod");

    static {
        group.requireAny("block_ad_forum_page", responseMethodKey, bottomMethodsKey, gameBarMapperMethodKey, gameMethodsKey,
                rainMethodKey, dialogMethodKey, floatingMethodKey);
    }

    /** The response parser and the reference fields it fills, each paired with null (the value they are reset to). */
    public static Pair resolveResponseTargets(ConfigStore2 store, ClassLoader loader) {
        Method method = resolveSpec(loader, (String) store.get(responseMethodKey));
        if (method == null) {
            return null;
        }
        ArrayList<Pair> resets = new ArrayList<>();
        List names = (List) store.get(responseFieldsKey);
        if (names != null) {
            for (Object name : names) {
                Field field = findField(method.getDeclaringClass(), (String) name);
                if (field != null && !field.getType().isPrimitive()) {
                    resets.add(new Pair(field, null));
                }
            }
        }
        return new Pair(method, resets);
    }

    /** The first bottom ad method and all of them. */
    public static Pair resolveBottomTargets(ConfigStore2 store, ClassLoader loader) {
        List methods = resolveSpecs(loader, (List) store.get(bottomMethodsKey));
        return methods.isEmpty() ? null : new Pair(methods.get(0), methods);
    }

    /** The one method of className named methodName (with these parameter types when given). */
    public static Method resolveGameBarMapper(ClassLoader loader, String className, String methodName, Class[] parameterTypes, String label) {
        if (className == null || methodName == null || StringUtils.isBlank(className) || StringUtils.isBlank(methodName)) {
            return null;
        }
        Class cls = HookSymbolResolver.loadClassSafely(loader, className);
        if (cls == null) {
            HookLogger.logInfo("[ForumPageAdBlockHook] " + label + " class NOT FOUND: " + className);
            return null;
        }
        Method found = null;
        for (Method method : cls.getDeclaredMethods()) {
            if (!method.getName().equals(methodName)
                    || parameterTypes != null && !java.util.Arrays.equals(method.getParameterTypes(), parameterTypes)) {
                continue;
            }
            if (found != null) {
                HookLogger.logInfo("[ForumPageAdBlockHook] " + label + " ambiguous: " + className + "#" + methodName);
                return null;
            }
            found = method;
        }
        if (found != null) {
            found.setAccessible(true);
        }
        return found;
    }

    /** The two game entry methods (the second may be null). */
    public static Pair resolveGameTargets(ConfigStore2 store, ClassLoader loader) {
        List methods = resolveSpecs(loader, (List) store.get(gameMethodsKey));
        return methods.isEmpty() ? null : new Pair(methods.get(0), methods.size() > 1 ? methods.get(1) : null);
    }

    public static Method resolveRainMethod(ConfigStore2 store, ClassLoader loader) {
        return resolveSpec(loader, (String) store.get(rainMethodKey));
    }

    /** Always a pair: the dialog method and the field of its class that holds the dialog view, either may be null. */
    public static Pair resolveDialogTargets(ConfigStore2 store, ClassLoader loader) {
        Method method = resolveSpec(loader, (String) store.get(dialogMethodKey));
        String fieldName = (String) store.get(dialogFieldKey);
        Field field = method != null && fieldName != null ? findField(method.getDeclaringClass(), fieldName) : null;
        return new Pair(method, field);
    }

    public static Method resolveFloatingMethod(ConfigStore2 store, ClassLoader loader) {
        return resolveSpec(loader, (String) store.get(floatingMethodKey));
    }

    private static List resolveSpecs(ClassLoader loader, List specs) {
        ArrayList<Method> methods = new ArrayList<>();
        if (specs != null) {
            for (Object spec : specs) {
                Method method = resolveSpec(loader, (String) spec);
                if (method != null) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    /** "Class#method" → the one declared method of that name, or null. */
    private static Method resolveSpec(ClassLoader loader, String spec) {
        if (spec == null) {
            return null;
        }
        int hash = spec.indexOf('#');
        if (hash <= 0 || hash == spec.length() - 1) {
            return null;
        }
        return resolveGameBarMapper(loader, spec.substring(0, hash), spec.substring(hash + 1), null, "method");
    }

    private static Field findField(Class cls, String name) {
        for (Field field : cls.getDeclaredFields()) {
            if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }
}
