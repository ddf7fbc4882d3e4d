package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Symbols of the search box text ad: TbSearchBoxView's hint list setter, and the home page owner's
 * init method and search box getter (the owner marks its search box, whose ad hints are dropped).
 */
public final class SearchBoxTextAdSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("SearchBoxTextAd");
    public static final SymbolKey setHintMethodKey = group.hookCall("searchBoxSetHintMethod");
    public static final SymbolKey ownerClassKey = group.hookCall("searchBoxOwnerClass");
    public static final SymbolKey ownerInitMethodKey = group.hookCall("searchBoxOwnerInitMethod");
    public static final SymbolKey ownerGetterMethodKey = group.hookCall("searchBoxOwnerGetterMethod");

    static {
        group.require("block_ad_search_box_text", setHintMethodKey, ownerClassKey, ownerInitMethodKey, ownerGetterMethodKey);
    }

    /** The three methods, or null when a symbol is missing or does not resolve. */
    public static MethodTriple resolve(ConfigStore2 store, ClassLoader loader) {
        Class boxClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tbadk.widget.TbSearchBoxView");
        String ownerName = (String) store.get(ownerClassKey);
        Class ownerClass = ownerName == null || StringUtils.isBlank(ownerName) ? null : HookSymbolResolver.loadClassSafely(loader, ownerName);
        if (boxClass == null || ownerClass == null) {
            HookLogger.debug("[SearchBoxTextAdHook] skipped: class not found");
            return null;
        }
        Method setHint = find(boxClass, (String) store.get(setHintMethodKey), 2);
        Method ownerInit = find(ownerClass, (String) store.get(ownerInitMethodKey), -1);
        Method ownerGetter = find(ownerClass, (String) store.get(ownerGetterMethodKey), 0);
        if (setHint == null || ownerInit == null || ownerGetter == null
                || !List.class.isAssignableFrom(setHint.getParameterTypes()[0])) {
            HookLogger.debug("[SearchBoxTextAdHook] skipped: methods not resolved");
            return null;
        }
        return new MethodTriple(setHint, ownerInit, ownerGetter);
    }

    /** The one instance method of cls named name (with that many parameters when not -1), made accessible. */
    private static Method find(Class cls, String name, int parameterCount) {
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        Method found = null;
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers())
                    && (parameterCount < 0 || method.getParameterTypes().length == parameterCount)) {
                if (found != null) {
                    return null;
                }
                found = method;
            }
        }
        if (found != null) {
            found.setAccessible(true);
        }
        return found;
    }
}
