package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The resolved home top tab host: its class, rebuild method, tab list field, the optional list
 * parse method and the tab item members.
 */
public final class HomeTabHookTargets {
    public final Class hostClass;
    public final Method rebuildMethod;
    public final Field listField;
    public final Method parseMethod;
    public final HomeTabItemTargets tabItem;

    public HomeTabHookTargets(Class hostClass, Method rebuildMethod, Field listField, Method parseMethod, HomeTabItemTargets tabItem) {
        this.hostClass = hostClass;
        this.rebuildMethod = rebuildMethod;
        this.listField = listField;
        this.parseMethod = parseMethod;
        this.tabItem = tabItem;
    }
}
