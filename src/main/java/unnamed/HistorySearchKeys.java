package unnamed;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Symbol keys of the browse-history search: the history activity, its list-update method, adapter
 * and list fields, the adapter's set-list method, the navigation bar field, and the item class
 * with its seven text getters. No scan rule of the code writes them, so they stay at their
 * defaults until a symbol cache provides them.
 */
public final class HistorySearchKeys extends HookRegistry2 {
    public static final HistorySearchKeys INSTANCE = new HistorySearchKeys("HistorySearch");
    public static final SymbolKey activityClassKey = INSTANCE.hookCall("historyActivityClass");
    public static final SymbolKey listUpdateMethodKey = INSTANCE.hookCall("historyListUpdateMethod");
    public static final SymbolKey adapterFieldKey = INSTANCE.hookCall("historyAdapterField");
    public static final SymbolKey adapterSetListMethodKey = INSTANCE.hookCall("historyAdapterSetListMethod");
    public static final SymbolKey listFieldKey = INSTANCE.hookCall("historyListField");
    public static final SymbolKey navBarFieldKey = INSTANCE.hookCall("historyNavBarField");
    public static final SymbolKey itemClassKey = INSTANCE.hookCall("historyItemClass");
    public static final SymbolKey textGettersKey = INSTANCE.hookFlag("historyItemTextGetters", false);

    public HistorySearchKeys(String name) {
        super(name);
    }

    public static List requiredKeys() {
        List keys = new ArrayList();
        keys.add(activityClassKey);
        keys.add(adapterFieldKey);
        keys.add(adapterSetListMethodKey);
        keys.add(listFieldKey);
        keys.add(navBarFieldKey);
        keys.add(itemClassKey);
        keys.add(textGettersKey);
        return keys;
    }

    public final boolean hasSymbols(ConfigStore2 store) {
        return HomeTabSymbols.missing(store, requiredKeys()).isEmpty();
    }

    /**
     * Resolves the history symbols; null (logged) when a required member is missing. The
     * lifecycle methods are those the activity declares itself; the text getters are the item's
     * no-argument methods in the saved order (thread name, forum name, user name, description,
     * thread id, post id, live id), an unset or absent one staying null.
     */
    public static HistorySearchSymbols resolveTargets(ConfigStore2 store, ClassLoader loader) {
        try {
            if (!INSTANCE.hasSymbols(store)) {
                HookLogger.info("[HistorySearchHook] skipped: missing " + HomeTabSymbols.missing(store, requiredKeys()));
                return null;
            }
            Class activityClass = Class.forName((String) store.get(activityClassKey), false, loader);
            Field adapterField = field(activityClass, (String) store.get(adapterFieldKey));
            Field listField = field(activityClass, (String) store.get(listFieldKey));
            Field navBarField = field(activityClass, (String) store.get(navBarFieldKey));
            Method setList = null;
            for (Class cls = adapterField.getType(); cls != null && setList == null; cls = cls.getSuperclass()) {
                for (Method method : cls.getDeclaredMethods()) {
                    if (method.getName().equals(store.get(adapterSetListMethodKey)) && method.getParameterTypes().length == 1
                            && method.getParameterTypes()[0].isAssignableFrom(ArrayList.class)) {
                        setList = method;
                        break;
                    }
                }
            }
            if (setList == null) {
                throw new NoSuchMethodException(adapterField.getType().getName() + "." + store.get(adapterSetListMethodKey) + "(List)");
            }
            setList.setAccessible(true);
            Class itemClass = Class.forName((String) store.get(itemClassKey), false, loader);
            List names = (List) store.get(textGettersKey);
            Method[] getters = new Method[7];
            for (int i = 0; i < getters.length && i < names.size(); i++) {
                getters[i] = noArg(itemClass, (String) names.get(i));
            }
            String updateName = (String) store.get(listUpdateMethodKey);
            Method listUpdate = null;
            if (updateName != null && !StringUtils.isBlank(updateName)) {
                for (Method method : activityClass.getDeclaredMethods()) {
                    if (method.getName().equals(updateName) && method.getParameterTypes().length == 1
                            && List.class.isAssignableFrom(method.getParameterTypes()[0])) {
                        method.setAccessible(true);
                        listUpdate = method;
                        break;
                    }
                }
            }
            return new HistorySearchSymbols(activityClass, declared(activityClass, "onCreate", Bundle.class),
                    declared(activityClass, "onResume"), declared(activityClass, "onDestroy"), listUpdate,
                    adapterField, setList, listField, navBarField,
                    getters[0], getters[1], getters[2], getters[3], getters[4], getters[5], getters[6]);
        } catch (Throwable t) {
            HookLogger.info("[HistorySearchHook] symbol resolve FAILED: " + t);
            return null;
        }
    }

    public static Field field(Class owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static Method declared(Class owner, String name, Class... parameterTypes) {
        try {
            Method method = owner.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Method noArg(Class owner, String name) {
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        for (Class cls = owner; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            Method method = declared(cls, name);
            if (method != null) {
                return method;
            }
        }
        return null;
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        // The history search has no setting of its own; its status is reported under its name.
        return HomeTabSymbols.statusMap("history_search", configStore, requiredKeys());
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        String className = (String) configStore.get(activityClassKey);
        return className == null || StringUtils.isBlank(className) || HookSymbolResolver.loadClassSafely(classLoader, className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        return HomeTabSymbols.pointList("HistorySearchHook", String.valueOf(configStore.get(activityClassKey)), configStore, requiredKeys());
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        // No scan rule for these symbols exists; the keys keep the values the cache gives them.
    }
}
