/*
 * Hides the search box in the recommend page header once the header controller's init has run.
 * During a scan, applyHooks runs a ClassHookFinder for the search box class and stores the match's
 * method name and field name under the two symbol keys. At install, resolve reads those names back
 * and matches them against the controller's declared methods. It finds the two-argument init and
 * the no-argument getter. install then intercepts init with CallbackHooker 17, which is given both
 * methods.
 */
package unnamed;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hides the search box of the recommend page header (simple toggle hide_recommend_search_box):
 * after the header controller's init(BdTypeRecyclerView, CoordinatorLayout) the box its getter
 * returns is set GONE (CallbackHooker 17).
 */
public abstract class RecommendSearchBoxHideHook {
    public static final Keys keys = new Keys("HomeSearchBox");
    public static final HookDefinition definition = HookFactory.create("RecommendSearchBoxHideHook", HookKind.SYMBOL, ProcessRole.MAIN,
            null, DefaultInitializer.HIDE_RECOMMEND_SEARCH_BOX, new HookDispatcher4(31), 8);
    public static final String CONTROLLER = "com.baidu.tieba.homepage.personalize.PersonalizeHeaderViewController";
    public static final String SEARCH_BOX = "com.baidu.tbadk.widget.TbSearchBoxView";

    /** The controller's init and getter as cached; null when either is unset or absent. */
    public static HomeSearchBoxSymbols resolve(ConfigStore2 store, ClassLoader loader) throws Exception {
        // Passing false loads the controller without running its static initializer; an absent
        // class throws, and install logs that as a failed resolve.
        Class controller = Class.forName(CONTROLLER, false, loader);
        String initName = (String) store.get(keys.initMethodKey);
        String getterName = (String) store.get(keys.getterMethodKey);
        Method init = null;
        Method getter = null;
        for (Method method : controller.getDeclaredMethods()) {
            // Methods are matched on name and arity only. A null stored name never matches,
            // because equals(null) is false, so that method stays null.
            if (method.getName().equals(initName) && method.getParameterTypes().length == 2) {
                init = method;
            } else if (method.getName().equals(getterName) && method.getParameterTypes().length == 0) {
                getter = method;
            }
        }
        // Both methods are needed: the hook runs on init and then reads the box through the
        // getter.
        if (init == null || getter == null) {
            return null;
        }
        // Host members may be private, so they must be made accessible before the callback can
        // invoke them.
        init.setAccessible(true);
        getter.setAccessible(true);
        return new HomeSearchBoxSymbols(init, getter);
    }

    /** Installer (HookDispatcher4 31). */
    public static Object install(PackageHookState state, ClassLoader loader, SettingsSnapshot settings) {
        MainHook hook = HookLogger.module;
        // Without the loaded module there is nothing to attach a hook to, so the feature quietly
        // installs nothing.
        if (hook == null) {
            return Unit.INSTANCE;
        }
        HomeSearchBoxSymbols symbols;
        try {
            symbols = resolve(state.getSymbols(), loader);
        } catch (Throwable t) {
            HookLogger.info("[RecommendSearchBoxHideHook] symbol resolve FAILED: " + t);
            return Unit.INSTANCE;
        }
        if (symbols == null) {
            HookLogger.info("[RecommendSearchBoxHideHook] skipped: symbols incomplete");
            return Unit.INSTANCE;
        }
        FeatureInstaller.newHookRecord(hook, "RecommendSearchBoxHideHook", "hook:init", symbols.ownerInitMethod).intercept(new CallbackHooker(17, symbols));
        HookLogger.info("[RecommendSearchBoxHideHook] hook INSTALLED: " + symbols.ownerInitMethod);
        return Unit.INSTANCE;
    }

    /**
     * Symbol keys of the header search box, found by the ClassHookFinder 0 scan rule (init name,
     * getter name).
     */
    public static final class Keys extends HookRegistry2 {
        public final SymbolKey initMethodKey = hookCall("homeSearchBoxInitMethod");
        public final SymbolKey getterMethodKey = hookCall("homeSearchBoxGetterMethod");

        public Keys(String name) {
            super(name);
        }

        /**
         * A fresh list on each call, always in the order init, then getter; the status and point
         * helpers receive it.
         */
        public List requiredKeys() {
            List list = new ArrayList();
            list.add(initMethodKey);
            list.add(getterMethodKey);
            return list;
        }

        @Override
        public final Map resolveMap(ConfigStore2 configStore) {
            return HomeTabSymbols.statusMap(DefaultInitializer.HIDE_RECOMMEND_SEARCH_BOX.key, configStore, requiredKeys());
        }

        @Override
        public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
            return true;
        }

        @Override
        public final List resolveList(ConfigStore2 configStore) {
            // The point label is the controller name plus the stored init name; an unset name
            // reads as "null" in the label.
            return HomeTabSymbols.pointList("RecommendSearchBoxHideHook", CONTROLLER + "." + configStore.get(initMethodKey), configStore, requiredKeys());
        }

        @Override
        public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
            ScanMatch match = HomeTopBarRightSlotSymbols.runFinder(new ClassHookFinder(0, SEARCH_BOX), windowHelper, "RecommendSearchBoxHideHook");
            // A failed scan writes null into both keys, so resolve later returns null and install
            // logs "symbols incomplete".
            configBuilder.setValue(initMethodKey, match == null ? null : match.methodName);
            configBuilder.setValue(getterMethodKey, match == null ? null : match.fieldName);
        }
    }
}
