/*
 * Declares the bottom main tab hook's seven symbol keys and fills them from a HookLocator 8 scan.
 * applyHooks splits the match's comma-joined method and field names across those keys. resolveMap
 * and resolveList report on the five required keys. matchesClassLoader checks that the stored data
 * class still loads in a given loader.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Symbol keys of the bottom main tab hook (setting simplify_bottom_tabs), found by the HookLocator
 * 8 scan rule on MaintabAddResponedData: the class, its addFragment/getList methods, the
 * delegate's structure getter and the structure's type, dynamic-icon and fragment fields.
 */
public final class MainTabBottomSymbols extends HookRegistry2 {
    public static final MainTabBottomSymbols group = new MainTabBottomSymbols("MainTabBottom");
    public static final SymbolKey dataClassKey = group.hookCall("mainTabDataClass");
    public static final SymbolKey addMethodKey = group.hookCall("mainTabAddMethod");
    public static final SymbolKey getListMethodKey = group.hookCall("mainTabGetListMethod");
    public static final SymbolKey getStructureMethodKey = group.hookCall("mainTabDelegateGetStructureMethod");
    public static final SymbolKey structureTypeFieldKey = group.hookCall("mainTabStructureTypeField");
    public static final SymbolKey structureFlagFieldKey = group.hookCall("mainTabStructureDynamicIconField");
    public static final SymbolKey structureIndexFieldKey = group.hookCall("mainTabStructureFragmentField");

    public MainTabBottomSymbols(String name) {
        super(name);
    }

    /** The field of that name declared by the class or a superclass, or null. */
    public static Field findField(Class owner, String name) {
        // Walks up from owner and stops before Object, so Object's own fields are never returned.
        // The first class that declares the name wins, hiding same-named fields further up.
        for (Class cls = owner; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            try {
                return cls.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * The dynamic-icon and fragment field keys are left out because identify treats those fields
     * as optional, so the status and point lists do not require them.
     */
    public static List requiredKeys() {
        List keys = new ArrayList();
        keys.add(dataClassKey);
        keys.add(addMethodKey);
        keys.add(getListMethodKey);
        keys.add(getStructureMethodKey);
        keys.add(structureTypeFieldKey);
        return keys;
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        return HomeTabSymbols.statusMap("simplify_bottom_tabs", configStore, requiredKeys());
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        // A null or blank stored class name passes. A loader is rejected only when a named class
        // fails to load in it.
        String className = (String) configStore.get(dataClassKey);
        return className == null || StringUtils.isBlank(className) || HookSymbolResolver.loadClassSafely(classLoader, className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        return HomeTabSymbols.pointList("MainTabBottomHook", String.valueOf(configStore.get(dataClassKey)), configStore, requiredKeys());
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        ScanMatch match = HomeTopBarRightSlotSymbols.runFinder(new HookLocator(8), windowHelper, "MainTabBottomHook");
        // Method names are "addFragment,getList,getStructure"; field names "type,icon,fragment"
        // with empty entries for the optional ones.
        String[] methods = match == null ? new String[0] : match.methodName.split(",", -1);
        String[] fields = match == null ? new String[0] : match.fieldName.split(",", -1);
        configBuilder.setValue(dataClassKey, match == null ? null : match.className);
        configBuilder.setValue(addMethodKey, part(methods, 0));
        configBuilder.setValue(getListMethodKey, part(methods, 1));
        configBuilder.setValue(getStructureMethodKey, part(methods, 2));
        configBuilder.setValue(structureTypeFieldKey, part(fields, 0));
        configBuilder.setValue(structureFlagFieldKey, part(fields, 1));
        configBuilder.setValue(structureIndexFieldKey, part(fields, 2));
    }

    public static String part(String[] parts, int index) {
        // An index past the end or a blank entry gives null. For example, fields "type,,fragment"
        // gives type, null and fragment for the three field keys.
        return index < parts.length && !StringUtils.isBlank(parts[index]) ? parts[index] : null;
    }
}
