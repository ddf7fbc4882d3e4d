package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide state shared between threads through atomics and a concurrent set. Each entry point
 * below does nothing while autoRefreshHookEnabled is off.
 */
public final class AutoRefreshHook {
    public static final ConcurrentHashMap.KeySetView<Object, Boolean> pendingKeys =
            ConcurrentHashMap.newKeySet();
    public static final AtomicBoolean started = new AtomicBoolean(false);
    // uptimeMillis until which a user refresh gesture is considered active; 0 after an automatic phase
    public static final AtomicLong refreshDeadline = new AtomicLong(0L);
    public static final AtomicInteger refreshCount = new AtomicInteger(0);
    public static final AtomicBoolean paused = new AtomicBoolean(false);

    private static final long ACTION_WINDOW_MS = 8_000L;

    /**
     * Clearing the deadline means a refresh seen after an automatic phase is not treated as
     * user-driven until a new gesture arrives.
     */
    public static void onAutomaticPhase(String phaseName) {
        if (!HookConfig.settings.isAutoRefreshDisabled) return;
        refreshDeadline.set(0L);
        if (HookLogger.verbose.isEnabled())
            HookLogger.log("[AutoRefreshHook] automatic phase: ".concat(phaseName));
    }

    public static void onUserRefresh(String gesture) {
        if (!HookConfig.settings.isAutoRefreshDisabled) return;
        // A gesture at uptime 100000 keeps the window open until 108000. uptimeMillis stops during
        // deep sleep, so this is not wall-clock time.
        refreshDeadline.set(SystemClock.uptimeMillis() + ACTION_WINDOW_MS);
        if (HookLogger.verbose.isEnabled())
            HookLogger.log("[AutoRefreshHook] user refresh gesture: ".concat(gesture));
    }

    public static final Keys keys = new Keys("AutoRefresh");
    public static final HookDefinition definition = HookFactory.create("AutoRefreshHook", HookKind.SYMBOL, ProcessRole.MAIN,
            new HookDispatcher4(30), null, new HookDispatcher4(30), 16);
    public static final String PAGE_VIEW = "com.baidu.tieba.homepage.personalize.PersonalizePageView";

    /** Predicate (HookDispatcher4 30; 29 is the hot-topic guide's default branch): the setting and its symbol status. */
    public static boolean isEnabled(PackageHookState state, SettingsSnapshot settings) {
        return settings.isAutoRefreshDisabled && state.isHookEnabled("disable_auto_refresh");
    }

    /**
     * Resolves the symbols on PersonalizePageView: the refresh trigger (first parameter boolean),
     * the network request methods, the cache-restore method ("Class#method", first parameter
     * String) and the optional pull gesture. A missing required member leaves the host untouched.
     */
    public static AutoRefreshSymbols resolve(ConfigStore2 store, ClassLoader loader) throws Exception {
        Class pageView = Class.forName(PAGE_VIEW, false, loader);
        Method trigger = declared(pageView, (String) store.get(keys.triggerKey), boolean.class);
        List requests = new ArrayList();
        List names = (List) store.get(keys.netRequestKey);
        if (names != null) {
            for (Object name : names) {
                Method method = declared(pageView, (String) name, null);
                if (method != null) {
                    requests.add(method);
                }
            }
        }
        Method cacheRestore = declared(loader, (String) store.get(keys.cacheRestoreKey), String.class);
        if (trigger == null || requests.isEmpty() || cacheRestore == null) {
            return null;
        }
        return new AutoRefreshSymbols(trigger, requests, cacheRestore, declared(pageView, (String) store.get(keys.pullGestureKey), null));
    }

    /** The method of a "Class#method" spec, as {@link #declared(Class, String, Class)}; null when the spec is unset. */
    public static Method declared(ClassLoader loader, String spec, Class firstParameter) throws ClassNotFoundException {
        if (spec == null || spec.indexOf('#') <= 0) {
            return null;
        }
        return declared(Class.forName(spec.substring(0, spec.indexOf('#')), false, loader), spec.substring(spec.indexOf('#') + 1), firstParameter);
    }

    /** The declared method of that name (with that first parameter type when given), or null. */
    public static Method declared(Class owner, String name, Class firstParameter) {
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        for (Method method : owner.getDeclaredMethods()) {
            Class[] types = method.getParameterTypes();
            if (method.getName().equals(name) && (firstParameter == null || (types.length > 0 && types[0] == firstParameter))) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    /**
     * Installer (HookDispatcher4 30): the refresh animation gate on the trigger, user-pull records
     * on the request methods, the cache-restore override, the gesture record on the pull method,
     * and once per process the foreground watcher (LifecycleCallbacks 0).
     */
    public static Object install(PackageHookState state, ClassLoader loader, SettingsSnapshot settings) {
        MainHook hook = HookLogger.module;
        if (hook == null) {
            return Unit.INSTANCE;
        }
        AutoRefreshSymbols symbols;
        try {
            symbols = resolve(state.getSymbols(), loader);
        } catch (Throwable t) {
            HookLogger.info("[AutoRefreshHook] symbol resolve FAILED: " + t);
            return Unit.INSTANCE;
        }
        if (symbols == null) {
            HookLogger.info("[AutoRefreshHook] skipped: symbols incomplete");
            return Unit.INSTANCE;
        }
        FeatureInstaller.newHookRecord(hook, "AutoRefreshHook", "hook:trigger", symbols.preferredClass).intercept(new ChainHooker(4));
        for (Object method : symbols.preferred) {
            FeatureInstaller.newHookRecord(hook, "AutoRefreshHook", "hook:request:" + ((Method) method).getName(), (Method) method).intercept(new ChainHooker(3));
        }
        FeatureInstaller.newHookRecord(hook, "AutoRefreshHook", "hook:cacheRestore", symbols.cacheRestoreMethod).intercept(new ChainHooker(6));
        if (symbols.requestMethods != null) {
            FeatureInstaller.newHookRecord(hook, "AutoRefreshHook", "hook:gesture", symbols.requestMethods).intercept(new ChainHooker(5));
        }
        Context context = HookConfig.context;
        if (context instanceof Application && started.compareAndSet(false, true)) {
            ((Application) context).registerActivityLifecycleCallbacks(new LifecycleCallbacks(0));
        }
        HookLogger.info("[AutoRefreshHook] hook INSTALLED: " + symbols);
        return Unit.INSTANCE;
    }

    /**
     * Symbol keys of the auto-refresh block (setting disable_auto_refresh). The trigger comes from
     * the DexKit scan of PersonalizePageView (FreeCopyDexFinder.findAutoRefreshMethods); the other
     * keys have no scan rule and come from the symbol cache.
     */
    public static final class Keys extends HookRegistry2 {
        public final SymbolKey triggerKey = hookCall("autoRefreshTriggerMethod");
        public final SymbolKey netRequestKey = hookFlag("autoRefreshNetRequestMethods", false);
        public final SymbolKey cacheRestoreKey = hookCall("autoRefreshCacheRestoreMethod");
        public final SymbolKey pullGestureKey = hookCall("autoRefreshPullGestureMethod");

        public Keys(String name) {
            super(name);
        }

        public List requiredKeys() {
            List list = new ArrayList();
            list.add(triggerKey);
            list.add(netRequestKey);
            list.add(cacheRestoreKey);
            return list;
        }

        @Override
        public final Map resolveMap(ConfigStore2 configStore) {
            return HomeTabSymbols.statusMap("disable_auto_refresh", configStore, requiredKeys());
        }

        @Override
        public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
            return true;
        }

        @Override
        public final List resolveList(ConfigStore2 configStore) {
            return HomeTabSymbols.pointList("AutoRefreshHook", PAGE_VIEW + "." + configStore.get(triggerKey), configStore, requiredKeys());
        }

        @Override
        public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
            List matches = FreeCopyDexFinder.findAutoRefreshMethods((List) windowHelper.attachedViews, (ProgressReporter) windowHelper.toastCtor);
            configBuilder.setValue(triggerKey, matches.isEmpty() ? null : ((DexAutoRefreshMatch) matches.get(0)).ownerMethodName);
        }
    }
}
