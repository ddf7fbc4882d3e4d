package unnamed;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Page-zero default (simple toggle default_page_zero): the cached target method, whose first
 * parameter is the page id String, gets ChainHooker 25, which turns a null or "2" page id into "0".
 */
public abstract class PageZeroDefaultHook {
    public static final Keys keys = new Keys("PageZero");
    public static final HookDefinition definition = HookFactory.create("PageZeroDefaultHook", HookKind.SYMBOL, ProcessRole.MAIN,
            null, DefaultInitializer.PAGE_ZERO, new HookDispatcher4(32), 8);

    /** The cached target ("Class#method", first parameter String), or null when unset or absent. */
    public static Method resolve(ConfigStore2 store, ClassLoader loader) throws Exception {
        return AutoRefreshHook.declared(loader, (String) store.get(keys.targetMethodKey), String.class);
    }

    /** Installer (HookDispatcher4 32). */
    public static Object install(PackageHookState state, ClassLoader loader, SettingsSnapshot settings) {
        MainHook hook = HookLogger.module;
        if (hook == null) {
            return Unit.INSTANCE;
        }
        Method target;
        try {
            target = resolve(state.getSymbols(), loader);
        } catch (Throwable t) {
            HookLogger.info("[PageZeroDefaultHook] symbol resolve FAILED: " + t);
            return new HookOutcome(InstallStatus.SKIPPED, 0, "page id target unavailable");
        }
        if (target == null) {
            HookLogger.info("[PageZeroDefaultHook] skipped: page id target not found");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "page id target unavailable");
        }
        FeatureInstaller.newHookRecord(hook, "PageZeroDefaultHook", "hook:target", target).intercept(new ChainHooker(25));
        HookLogger.info("[PageZeroDefaultHook] hook INSTALLED: " + target.getDeclaringClass().getName() + "." + target.getName());
        return Unit.INSTANCE;
    }

    /** Symbol key of the method that takes the page id ("Class#method"); no scan rule of the code finds it. */
    public static final class Keys extends HookRegistry2 {
        public final SymbolKey targetMethodKey = hookCall("pageZeroTargetMethod");

        public Keys(String name) {
            super(name);
        }

        public List requiredKeys() {
            List list = new ArrayList();
            list.add(targetMethodKey);
            return list;
        }

        @Override
        public final Map resolveMap(ConfigStore2 configStore) {
            return HomeTabSymbols.statusMap(DefaultInitializer.PAGE_ZERO.key, configStore, requiredKeys());
        }

        @Override
        public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
            return true;
        }

        @Override
        public final List resolveList(ConfigStore2 configStore) {
            return HomeTabSymbols.pointList("PageZeroDefaultHook", String.valueOf(configStore.get(targetMethodKey)), configStore, requiredKeys());
        }

        @Override
        public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        }
    }
}
