package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Symbol keys of the home top bar right slot (setting block_ad_home_top_bar): the slot class and
 * its state methods, found by the HookLocator 5 scan rule. (HomeTopBarRightSlotSymbols2 is the
 * resolved value.)
 */
public final class HomeTopBarRightSlotSymbols extends HookRegistry2 {
    public static final HomeTopBarRightSlotSymbols group = new HomeTopBarRightSlotSymbols("HomeTopBarRightSlot");
    public static final SymbolKey homeRightSlotClassKey = group.hookCall("homeRightSlotClass");
    public static final SymbolKey homeRightSlotStateMethodsKey = group.hookFlag("homeRightSlotStateMethods", false);

    public HomeTopBarRightSlotSymbols(String name) {
        super(name);
    }

    /**
     * The one method of that name that passes the test; null when there is none or more than one.
     */
    public static Method findMethodOrNull(List methods, String name, Converter test) {
        Method found = null;
        for (Object item : methods) {
            Method method = (Method) item;
            if (method.getName().equals(name) && Boolean.TRUE.equals(test.convert(method))) {
                if (found != null) {
                    return null;
                }
                found = method;
            }
        }
        return found;
    }

    /**
     * Runs one HookLocator rule over its candidate classes; the unique match, or null (a failure is
     * recorded with the label).
     */
    public static ScanMatch runLocator(HookLocator locator, WindowHelper helper, String label) {
        ClassLoader loader = (ClassLoader) helper.showMethod;
        ProgressReporter reporter = (ProgressReporter) helper.toastCtor;
        ArrayList errors = (ArrayList) helper.errorSink;
        try {
            ScanMatch found = null;
            for (Object name : locator.getCandidateClassNames((List) helper.attachedViews, loader, reporter)) {
                Class cls = ClassResolver.loadClassSafely(loader, (String) name);
                ScanMatch match = cls == null ? null : locator.locateHookTarget(reporter, cls, loader);
                if (match != null) {
                    if (found != null && !found.equals(match)) {
                        ObjectUtils.recordFailure(reporter, label, errors, "ambiguous target");
                        return null;
                    }
                    found = match;
                }
            }
            if (found == null) {
                ObjectUtils.recordFailure(reporter, label, errors, "target not found");
            }
            return found;
        } catch (Throwable t) {
            ObjectUtils.recordFailure(reporter, label, errors, ObjectUtils.describeError(t));
            return null;
        }
    }

    /** The comma-separated names of a scan match, blanks dropped. */
    public static List splitNames(String names) {
        List list = new ArrayList();
        if (names != null) {
            for (String part : names.split(",")) {
                if (!StringUtils.isBlank(part)) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        List keys = new ArrayList();
        keys.add(homeRightSlotClassKey);
        keys.add(homeRightSlotStateMethodsKey);
        Map map = new LinkedHashMap();
        map.put("block_ad_home_top_bar", HomeTabSymbols.status(configStore, keys));
        return map;
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        String className = (String) configStore.get(homeRightSlotClassKey);
        return className == null || StringUtils.isBlank(className) || ClassResolver.loadClassSafely(classLoader, className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        List keys = new ArrayList();
        keys.add(homeRightSlotClassKey);
        keys.add(homeRightSlotStateMethodsKey);
        List list = new ArrayList();
        list.add(HomeTabSymbols.point("HomeTopBarRightSlotHook", String.valueOf(configStore.get(homeRightSlotClassKey)), configStore, keys));
        return list;
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        ScanMatch match = runLocator(new HookLocator(5), windowHelper, "HomeTopBarRightSlotHook");
        configBuilder.setValue(homeRightSlotClassKey, match == null ? null : match.className);
        configBuilder.setValue(homeRightSlotStateMethodsKey, match == null ? null : splitNames(match.methodName));
    }
}
