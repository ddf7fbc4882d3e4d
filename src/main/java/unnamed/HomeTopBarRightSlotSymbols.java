package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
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
     * Runs one scan rule through HookSymbolResolver: the unique match, or null (reported there;
     * a throw is recorded with the label).
     */
    public static ScanMatch runFinder(BaseHookFinder finder, WindowHelper helper, String label) {
        ProgressReporter reporter = (ProgressReporter) helper.toastCtor;
        List names = helper.attachedViews instanceof List ? (List) helper.attachedViews : new ArrayList();
        try {
            return HookSymbolResolver.resolveSymbol(names, (ClassLoader) helper.showMethod, Collections.singletonList(finder), reporter, label);
        } catch (Throwable t) {
            ProgressReporter.logFailure(reporter, label, (ArrayList) helper.errorSink, ProgressReporter.describeError(t));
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
        return HomeTabSymbols.statusMap("block_ad_home_top_bar", configStore, keys);
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        String className = (String) configStore.get(homeRightSlotClassKey);
        return className == null || StringUtils.isBlank(className) || HookSymbolResolver.loadClassSafely(classLoader, className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        List keys = new ArrayList();
        keys.add(homeRightSlotClassKey);
        keys.add(homeRightSlotStateMethodsKey);
        return HomeTabSymbols.pointList("HomeTopBarRightSlotHook", String.valueOf(configStore.get(homeRightSlotClassKey)), configStore, keys);
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        ScanMatch match = runFinder(new HookLocator(5), windowHelper, "HomeTopBarRightSlotHook");
        configBuilder.setValue(homeRightSlotClassKey, match == null ? null : match.className);
        configBuilder.setValue(homeRightSlotStateMethodsKey, match == null ? null : splitNames(match.methodName));
    }

    /**
     * The right-slot hook's install lock: installing while a thread installs, installed once hooks
     * went in; finishInstall ends the attempt.
     */
    public static final class InstallLock {
        public static final InstallLock INSTANCE = new InstallLock();
        public static boolean installed;
        public static boolean installing;

        public final synchronized void finishInstall(boolean hooked) {
            installing = false;
            if (hooked) {
                installed = true;
            }
        }
    }
}
