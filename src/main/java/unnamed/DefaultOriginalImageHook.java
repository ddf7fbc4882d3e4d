package unnamed;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The original-image auto load as the image views' delayed tasks call it (see ImageHookState).
 * Installer (CountedCallback 25): the image view class, its model and start members come from the
 * symbol cache (OriginalImageSymbols); ChainHooker 26 goes on the image pager adapter's
 * setPrimaryItem, 27 on the view's constructors and 28 on its setAssistUrl. A start whose view
 * has another model 300 ms later is retried (ImageHookState.tryApply, HookTask 2).
 */
public final class DefaultOriginalImageHook extends ImageHookState {
    public static final Keys keys = new Keys("OriginalImage");

    private DefaultOriginalImageHook() {
    }

    /** The cached members as OriginalImageSymbols; null when a required one is unset or absent. */
    public static OriginalImageSymbols resolve(ConfigStore2 store, ClassLoader loader) throws Exception {
        Class viewClass = Class.forName((String) store.get(keys.viewClassKey), false, loader);
        Field modelField = CachedMembers.field(viewClass, store.get(keys.modelFieldKey));
        Field urlField = modelField == null ? null : CachedMembers.field(modelField.getType(), store.get(keys.urlFieldKey));
        Method startMethod = AutoRefreshHook.declared(viewClass, (String) store.get(keys.startMethodKey), String.class);
        if (modelField == null || urlField == null || startMethod == null) {
            return null;
        }
        // The key method is optional: without it the start key is the URL's MD5 (BackgroundTask 5).
        Method keyMethod = AutoRefreshHook.declared(loader, (String) store.get(keys.keyMethodKey), String.class);
        if (keyMethod != null && !Modifier.isStatic(keyMethod.getModifiers())) {
            keyMethod = null;
        }
        // The view's no-argument retry method is optional too: without it tryApply retries nothing.
        Method retryMethod = AutoRefreshHook.declared(viewClass, (String) store.get(keys.retryMethodKey), null);
        if (retryMethod != null && retryMethod.getParameterCount() != 0) {
            retryMethod = null;
        }
        return new OriginalImageSymbols(viewClass, modelField, urlField, keyMethod, startMethod, retryMethod);
    }

    /** Installer (CountedCallback 25). */
    public static Object install(PackageHookState state, ClassLoader loader) {
        MainHook hook = HookLogger.module;
        if (hook == null) {
            return Unit.INSTANCE;
        }
        OriginalImageSymbols resolved;
        Class adapterClass;
        try {
            resolved = resolve(state.getSymbols(), loader);
            adapterClass = Class.forName((String) state.getSymbols().get(keys.adapterClassKey), false, loader);
        } catch (Throwable t) {
            HookLogger.info("[DefaultOriginalImageHook] symbol resolve FAILED: " + t);
            return new HookOutcome(InstallStatus.SKIPPED, 0, "original image symbols unavailable");
        }
        if (resolved == null) {
            HookLogger.info("[DefaultOriginalImageHook] skipped: symbols incomplete");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "original image symbols unavailable");
        }
        symbols = resolved;
        for (Method method : adapterClass.getDeclaredMethods()) {
            Class[] types = method.getParameterTypes();
            if (method.getName().equals("setPrimaryItem") && types.length == 3 && types[1] == int.class) {
                method.setAccessible(true);
                FeatureInstaller.newHookRecord(hook, "DefaultOriginalImageHook", "hook:setPrimaryItem", method).intercept(new ChainHooker(26));
            }
        }
        for (Constructor ctor : resolved.viewClass.getDeclaredConstructors()) {
            ctor.setAccessible(true);
            FeatureInstaller.newHookRecord(hook, "DefaultOriginalImageHook", "hook:ctor", ctor).intercept(new ChainHooker(27));
        }
        for (Method method : resolved.viewClass.getDeclaredMethods()) {
            if (method.getName().equals("setAssistUrl")) {
                method.setAccessible(true);
                FeatureInstaller.newHookRecord(hook, "DefaultOriginalImageHook", "hook:setAssistUrl", method).intercept(new ChainHooker(28));
            }
        }
        HookLogger.info("[DefaultOriginalImageHook] hook INSTALLED: " + resolved.viewClass.getName());
        return Unit.INSTANCE;
    }

    /**
     * Symbol keys of the original-image load: the image view class, its image model field, the
     * model's URL field, the view's start method (one String key), the static URL → key method
     * ("Class#method", optional), the view's no-argument retry method (optional, HookTask 2) and
     * the image pager adapter class. No scan rule of the code finds
     * them; they come from the cache.
     */
    public static final class Keys extends HookRegistry2 {
        public final SymbolKey viewClassKey = hookCall("originalImageViewClass");
        public final SymbolKey modelFieldKey = hookCall("originalImageModelField");
        public final SymbolKey urlFieldKey = hookCall("originalImageUrlField");
        public final SymbolKey startMethodKey = hookCall("originalImageStartMethod");
        public final SymbolKey keyMethodKey = hookCall("originalImageKeyMethod");
        public final SymbolKey adapterClassKey = hookCall("originalImageAdapterClass");
        public final SymbolKey retryMethodKey = hookCall("originalImageRetryMethod");

        public Keys(String name) {
            super(name);
        }

        public List requiredKeys() {
            List list = new ArrayList();
            list.add(viewClassKey);
            list.add(modelFieldKey);
            list.add(urlFieldKey);
            list.add(startMethodKey);
            list.add(adapterClassKey);
            return list;
        }

        @Override
        public final Map resolveMap(ConfigStore2 configStore) {
            return HomeTabSymbols.statusMap(DefaultInitializer.ORIGINAL_IMAGE.key, configStore, requiredKeys());
        }

        @Override
        public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
            return true;
        }

        @Override
        public final List resolveList(ConfigStore2 configStore) {
            return HomeTabSymbols.pointList("DefaultOriginalImageHook", configStore.get(viewClassKey) + "." + configStore.get(startMethodKey), configStore, requiredKeys());
        }

        @Override
        public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        }
    }
}
