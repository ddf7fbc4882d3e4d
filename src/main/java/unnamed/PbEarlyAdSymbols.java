package unnamed;

import android.util.SparseArray;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Symbols of the early post-page ad loaders (the scan's "pbEarlyAd" step): the loader class and its
 * load methods as "Class#method" names. No scan rule of the code writes them, so they come from the
 * symbol cache.
 */
public final class PbEarlyAdSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("PbEarlyAd");
    public static final SymbolKey loaderClassKey = group.hookCall("pbEarlyAdLoaderClass");
    public static final SymbolKey loaderMethodsKey = group.hookFlag("pbEarlyAdLoaderMethods", true);

    private PbEarlyAdSymbols() {
    }

    /**
     * A load method the loader inherits is shared with other classes: CallbackHooker 12 skips it
     * for loader instances only. The loader's own methods (and static ones) are skipped outright by
     * CallbackHooker 13, with an empty SparseArray where one is returned.
     */
    public static Object install(ConfigStore2 store, ClassLoader loader) {
        Class<?> loaderClass = CachedMembers.type(loader, store.get(loaderClassKey));
        List specs = (List) store.get(loaderMethodsKey);
        if (loaderClass == null || specs == null) {
            HookLogger.info("[PbEarlyAdBlockHook] skipped: early ad symbols unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "early ad symbols unavailable", 2);
        }
        for (Object spec : specs) {
            Method method = CachedMembers.method(loader, spec, -1);
            if (method == null) {
                HookLogger.info("[PbEarlyAdBlockHook] loader method not found: " + spec);
                continue;
            }
            Class<?> owner = method.getDeclaringClass();
            boolean inherited = owner != loaderClass && owner.isAssignableFrom(loaderClass);
            FeatureInstaller.newHookRecord(HookLogger.module, "PbEarlyAdBlockHook", "hook:" + spec, method)
                    .intercept(inherited ? new CallbackHooker(12, loaderClass)
                            : new CallbackHooker(13, new SparseArrayConfig(method, SparseArray.class.isAssignableFrom(method.getReturnType()))));
        }
        return Unit.INSTANCE;
    }
}
