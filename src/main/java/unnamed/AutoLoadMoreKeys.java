/*
 * Declares the auto-load-more symbol group and its two keys, and links them to the scan, the cache
 * check, the status reports and the install. applyHooks runs the scan rule and stores the matched
 * class and method names. A cached store is checked by matchesClassLoader. install reads both
 * names back, finds the getter and hooks it only when every precondition holds. requiredKeys gives
 * both reports the same pair of keys.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Symbol keys of the auto-load-more hook (setting enable_auto_load_more): the config class nested
 * in HomePreloadMoreConfigParser and its int getter of "home_preload_not_see_thread_num_sp_key",
 * found by the HookLocator 0 scan rule (AutoLoadMoreConfigSymbols is the scanned value).
 */
public final class AutoLoadMoreKeys extends HookRegistry2 {
    /**
     * The group has to be created before the two key fields below. Static initializers run in
     * textual order, and each key is made by calling hookCall on this instance.
     */
    public static final AutoLoadMoreKeys group = new AutoLoadMoreKeys("AutoLoadMore");
    public static final SymbolKey configClassKey = group.hookCall("autoLoadMoreConfigClass");
    public static final SymbolKey configMethodKey = group.hookCall("autoLoadMoreConfigMethod");

    public AutoLoadMoreKeys(String name) {
        super(name);
    }

    /**
     * Builds a new list on each call, with the class key first and then the method key.
     */
    public static List requiredKeys() {
        List keys = new ArrayList();
        keys.add(configClassKey);
        keys.add(configMethodKey);
        return keys;
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        return HomeTabSymbols.statusMap("enable_auto_load_more", configStore, requiredKeys());
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        String className = (String) configStore.get(configClassKey);
        // The check fails only for a non-blank class name that the loader cannot load. A failure
        // here makes loadSymbols throw away the whole cached store.
        return className == null || StringUtils.isBlank(className) || HookSymbolResolver.loadClassSafely(classLoader, className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        // String.valueOf turns a missing class name into the text "null".
        return HomeTabSymbols.pointList("AutoLoadMoreHook", String.valueOf(configStore.get(configClassKey)), configStore, requiredKeys());
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        // When nothing matches, both keys are set to null instead of being left out. saveSymbols
        // skips null values, so neither name is written to the cache.
        ScanMatch match = HomeTopBarRightSlotSymbols.runFinder(new HookLocator(0), windowHelper, "AutoLoadMoreHook");
        configBuilder.setValue(configClassKey, match == null ? null : match.className);
        configBuilder.setValue(configMethodKey, match == null ? null : match.methodName);
    }

    /**
     * Installer of AutoLoadMoreHook (CountedCallback 7): ChainHooker 2 answers the config's
     * unseen-thread getter with 20, so the feed preloads its next page long before its end.
     */
    public static Object install(PackageHookState state, ClassLoader loader) {
        ConfigStore2 store = state.getSymbols();
        AutoLoadMoreConfigSymbols names = new AutoLoadMoreConfigSymbols((String) store.get(configClassKey), (String) store.get(configMethodKey));
        Method getter = CachedMembers.method(CachedMembers.type(loader, names.configClass), names.configMethod, 0);
        // The hook is skipped in three cases: the getter was not found, it does not return a
        // primitive int, or there is no module handle. A skip returns SKIPPED with a count of 0.
        if (getter == null || getter.getReturnType() != int.class || HookLogger.module == null) {
            HookLogger.info("[AutoLoadMoreHook] skipped: config symbols unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "config symbols unavailable");
        }
        FeatureInstaller.newHookRecord(HookLogger.module, "AutoLoadMoreHook", "hook:config", getter).intercept(new ChainHooker(2));
        HookLogger.info("[AutoLoadMoreHook] hook INSTALLED: " + names);
        // Success returns Unit.INSTANCE, while a skip returns a HookOutcome.
        return Unit.INSTANCE;
    }
}
