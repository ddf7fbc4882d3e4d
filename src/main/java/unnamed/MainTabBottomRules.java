package unnamed;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tells which bottom main tab a tab delegate stands for and whether the settings remove it.
 */
public final class MainTabBottomRules {
    public static final AtomicInteger counter = new AtomicInteger();

    /**
     * Reads the delegate's structure: the int type, the optional dynamic-icon flag and the optional
     * fragment (an object, a Class or a class name). The tab is told from the fragment's class name;
     * a structure that cannot be read gives OTHER with type -1.
     */
    public static TabIdentity identify(Object delegate, MainTabBottomTargets targets) {
        int type = -1;
        Boolean dynamic = null;
        String fragmentName = null;
        try {
            Object structure = targets.getStructureMethod.invoke(delegate);
            if (structure != null) {
                type = targets.structureTypeField.getInt(structure);
                if (targets.dynamicIconField != null) {
                    Object flag = targets.dynamicIconField.get(structure);
                    dynamic = flag instanceof Boolean ? (Boolean) flag : null;
                }
                if (targets.fragmentField != null) {
                    Object fragment = targets.fragmentField.get(structure);
                    if (fragment instanceof Class) {
                        fragmentName = ((Class) fragment).getName();
                    } else if (fragment instanceof String) {
                        fragmentName = (String) fragment;
                    } else if (fragment != null) {
                        fragmentName = fragment.getClass().getName();
                    }
                }
            }
        } catch (Throwable t) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.debug("[MainTabBottomHook] structure unreadable: " + t);
            }
        }
        return new TabIdentity(tabOf(fragmentName), type, dynamic, fragmentName);
    }

    /**
     * The tab a fragment class name belongs to, from its package or simple name; null or an unknown
     * name gives OTHER.
     */
    public static MainTab tabOf(String fragmentName) {
        if (fragmentName == null) {
            return MainTab.OTHER;
        }
        String name = fragmentName.toLowerCase(Locale.ROOT);
        if (name.contains("homepage")) {
            return MainTab.HOME;
        }
        if (name.contains("enterforum")) {
            return MainTab.ENTER_FORUM;
        }
        if (name.contains("messagecenter") || name.contains("immessage")) {
            return MainTab.MESSAGE;
        }
        if (name.contains("personcenter") || name.contains("personpolymeric") || name.contains(".mine")) {
            return MainTab.MINE;
        }
        if (name.contains("store") || name.contains("ebusiness") || name.contains("mall")) {
            return MainTab.RETAIL_STORE;
        }
        return MainTab.OTHER;
    }

    public static boolean isBlocked(MainTab tab, BottomTabConfig config) {
        return !config.isEnabled(tab);
    }
}
