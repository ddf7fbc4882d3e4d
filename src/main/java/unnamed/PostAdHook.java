/*
 * Two roles are chosen by kind. combine decides whether the post page ad block is on: the settings
 * flag and the package's block_ad_post_page switch must both hold. invoke installs it. It resolves
 * the item class and its type getter from cached symbols, and builds one RuntimeFilter from the
 * advert type ids and the advert class. It then hooks each distinct adapter setData method with a
 * kind 5 HookDispatcher sharing that filter. Each missing prerequisite returns a SKIPPED outcome
 * carrying its reason.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drops ad items from the lists that the post page's type adapters are given (block_ad_post_page).
 * Kind 0 is the predicate, kind 1 the installer: it builds a RuntimeFilter from the PostAdData
 * symbols and hooks each adapter's setData(List) with HookDispatcher kind 5.
 */
public final class PostAdHook implements Combiner, HookFilter {
    /** The item type resolve failure is logged once per process (HookDispatcher kind 5). */
    public static final AtomicBoolean typeResolveFailureLogged = new AtomicBoolean(false);

    public static final HookDefinition definition = new HookDefinition("PostAdHook", HookKind.SYMBOL, ProcessRole.MAIN, null,
            new FilterRule(new PostAdHook(0), "PostAdHook", new PostAdHook(1)));

    public final int kind;

    public PostAdHook(int kind) {
        this.kind = kind;
    }

    @Override
    public Object combine(Object first, Object second) {
        PackageHookState state = (PackageHookState) first;
        SettingsSnapshot settings = (SettingsSnapshot) second;
        return settings.isPostPageAdBlockEnabled && state.isHookEnabled("block_ad_post_page");
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        PackageHookState state = (PackageHookState) first;
        ClassLoader loader = (ClassLoader) second;
        ConfigStore2 symbols = state.getSymbols();
        String itemClassName = (String) symbols.get(PostAdDataFilter.typeAdapterDataItemClassKey);
        String getTypeName = (String) symbols.get(PostAdDataFilter.typeAdapterDataGetTypeMethodKey);
        // A null or a blank name both make the symbol unusable, so either one skips before any
        // class is loaded.
        if (itemClassName == null || StringUtils.isBlank(itemClassName) || getTypeName == null || StringUtils.isBlank(getTypeName)) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "item symbols unavailable", 2);
        }
        Class<?> itemClass = HookSymbolResolver.loadClassSafely(loader, itemClassName);
        if (itemClass == null) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "class not found: " + itemClassName, 2);
        }
        Method getTypeMethod;
        try {
            // getMethod finds only a public no-argument method, though it may be inherited; the
            // setAccessible call does not widen that search.
            getTypeMethod = itemClass.getMethod(getTypeName);
            getTypeMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "method not found: " + itemClassName + "." + getTypeName + "()", 2);
        }
        // Items of the advert class are dropped by class; other items by their advert type id.
        Set advertTypes = PostAdDataFilter.collectAdvertTypes(loader);
        Class<?> advertClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tbadk.core.data.AdvertAppInfo");
        // A missing advert class does not skip the hook; the filter is built with an empty class
        // array instead.
        Class<?>[] blockedClasses = advertClass != null ? new Class<?>[]{advertClass} : new Class<?>[0];
        RuntimeFilter filter = new RuntimeFilter(itemClass, getTypeMethod, advertTypes, blockedClasses);

        List<Method> methods = new ArrayList<>();
        Method typeAdapterMethod = PostAdDataFilter.findListMethod(loader, "com.baidu.adp.widget.ListView.TypeAdapter",
                (String) symbols.get(PostAdDataFilter.typeAdapterSetDataMethodKey));
        if (typeAdapterMethod != null) {
            methods.add(typeAdapterMethod);
        }
        Method recyclerMethod = PostAdDataFilter.findListMethod(loader, "com.baidu.adp.widget.ListView.RecyclerViewTypeAdapter",
                (String) symbols.get(PostAdDataFilter.recyclerViewTypeAdapterSetDataMethodKey));
        // If both lookups return an equal Method it is kept once, so the same method is never
        // hooked twice.
        if (recyclerMethod != null && !methods.contains(recyclerMethod)) {
            methods.add(recyclerMethod);
        }
        if (methods.isEmpty()) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "adapter setData methods unavailable", 2);
        }
        // Checked only after the symbol and method checks, so their more specific skip reasons are
        // reported first.
        if (HookLogger.module == null) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
        }
        int hooked = 0;
        ArrayList<String> failures = new ArrayList<>();
        for (Method method : methods) {
            try {
                FeatureInstaller.newHookRecord(HookLogger.module, "PostAdHook", "hook:setData", method)
                        .intercept(new HookDispatcher(filter, method, 5));
                hooked++;
                HookLogger.logInfo("[PostAdHook] hook INSTALLED: " + method.getDeclaringClass().getName() + "." + method.getName());
            } catch (Throwable e) {
                failures.add(method.getDeclaringClass().getName() + "." + method.getName() + ": " + e.getMessage());
            }
        }
        // No installed hook means FAILED even when methods were found. For example, two methods
        // with one hooked and one throwing give PARTIAL with count 1 and that single failure
        // message. Several failures are joined with "; ".
        InstallStatus status = hooked == 0 ? InstallStatus.FAILED : failures.isEmpty() ? InstallStatus.INSTALLED : InstallStatus.PARTIAL;
        return new HookOutcome(status, hooked, failures.isEmpty() ? null : String.join("; ", failures));
    }
}
