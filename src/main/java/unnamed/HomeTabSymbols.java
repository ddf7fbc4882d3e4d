package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Symbol keys of the home top tab hook (setting simplify_home_tabs): the tab host class, its
 * rebuild method and tab list field, the optional list-parse method, and the tab item's type,
 * code, name and URL fields with the optional main-tab members. No scan rule of the code writes
 * them, so they stay at their defaults until a symbol cache provides them.
 */
public final class HomeTabSymbols extends HookRegistry2 {
    public static final HomeTabSymbols group = new HomeTabSymbols("HomeTab");
    public static final SymbolKey homeTabClassKey = group.hookCall("homeTabClass");
    public static final SymbolKey homeTabRebuildMethodKey = group.hookCall("homeTabRebuildMethod");
    public static final SymbolKey homeTabListFieldKey = group.hookCall("homeTabListField");
    public static final SymbolKey tabListMethodKey = group.hookCall("homeTabListMethod");
    public static final SymbolKey tabTypeFieldKey = group.hookCall("homeTabItemTypeField");
    public static final SymbolKey tabCodeFieldKey = group.hookCall("homeTabItemCodeField");
    public static final SymbolKey tabNameFieldKey = group.hookCall("homeTabItemNameField");
    public static final SymbolKey tabUrlFieldKey = group.hookCall("homeTabItemUrlField");
    public static final SymbolKey mainSetterKey = group.hookCall("homeTabItemMainSetterMethod");
    public static final SymbolKey mainIntFieldKey = group.hookCall("homeTabItemMainIntField");
    public static final SymbolKey mainBooleanFieldKey = group.hookCall("homeTabItemMainBooleanField");

    public HomeTabSymbols(String name) {
        super(name);
    }

    /**
     * The value of a required symbol; a null or blank one throws with the symbol's label.
     */
    public static String resolveKey(String label, String value) {
        if (value == null || StringUtils.isBlank(value)) {
            throw new IllegalArgumentException("missing symbol: ".concat(label));
        }
        return value;
    }

    /**
     * The field of the given instance fields named by the key's value whose type passes typeCheck
     * (a Converter from Class to Boolean); null when the name is unset, absent or of another type.
     */
    public static Field findField(ConfigStore2 repo, List fields, SymbolKey key, Converter typeCheck) {
        String name = (String) repo.get(key);
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        for (Object item : fields) {
            Field field = (Field) item;
            if (field.getName().equals(name) && Boolean.TRUE.equals(typeCheck.convert(field.getType()))) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /**
     * The method of that name declared by the class or a superclass; null when the name is unset or
     * no method has it.
     */
    public static Method findMethod(Class owner, String name) {
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        for (Class cls = owner; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * The tab item type: the one type argument of the List field of that name (declared by the
     * class or a superclass); null when the field is raw, absent or its argument is not a class.
     */
    public static Class findFieldOwner(Class owner, String fieldName) {
        for (Class cls = owner; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            try {
                java.lang.reflect.Type type = cls.getDeclaredField(fieldName).getGenericType();
                if (type instanceof java.lang.reflect.ParameterizedType) {
                    java.lang.reflect.Type[] args = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments();
                    return args.length == 1 && args[0] instanceof Class ? (Class) args[0] : null;
                }
                return null;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    public static List requiredKeys() {
        List keys = new ArrayList();
        keys.add(homeTabClassKey);
        keys.add(homeTabRebuildMethodKey);
        keys.add(homeTabListFieldKey);
        keys.add(tabTypeFieldKey);
        keys.add(tabCodeFieldKey);
        keys.add(tabNameFieldKey);
        keys.add(tabUrlFieldKey);
        return keys;
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        return statusMap("simplify_home_tabs", configStore, requiredKeys());
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        String className = (String) configStore.get(homeTabClassKey);
        return className == null || StringUtils.isBlank(className) || HookSymbolResolver.loadClassSafely(classLoader, className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        return pointList("HomeTabHook", String.valueOf(configStore.get(homeTabClassKey)), configStore, requiredKeys());
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        // No scan rule for these symbols exists; the keys keep the values the cache gives them.
    }

    // Status shared by the home symbol groups: a setting is "full" when every required key holds a
    // value, else "disabled" with the missing key names.
    public static boolean isSet(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof String) {
            return !StringUtils.isBlank((String) value);
        }
        if (value instanceof List) {
            return !((List) value).isEmpty();
        }
        if (value instanceof Integer) {
            return ((Integer) value).intValue() != 0;
        }
        return true;
    }

    public static List missing(ConfigStore2 store, List keys) {
        List missing = new ArrayList();
        for (Object key : keys) {
            if (!isSet(store.get((SymbolKey) key))) {
                missing.add(((SymbolKey) key).key);
            }
        }
        return missing;
    }

    public static HookEntry status(ConfigStore2 store, List keys) {
        List missing = missing(store, keys);
        return missing.isEmpty() ? new HookEntry("full", null, null) : new HookEntry("disabled", missing, null);
    }

    public static HookPointStatus point(String name, String target, ConfigStore2 store, List keys) {
        List missing = missing(store, keys);
        return new HookPointStatus(name, missing.isEmpty() ? "FOUND" : "MISSING", target, missing);
    }

    // The one-setting status map and one-point list each home symbol group reports.
    public static Map statusMap(String setting, ConfigStore2 store, List keys) {
        Map map = new LinkedHashMap();
        map.put(setting, status(store, keys));
        return map;
    }

    public static List pointList(String name, String target, ConfigStore2 store, List keys) {
        List list = new ArrayList();
        list.add(point(name, target, store, keys));
        return list;
    }
}
