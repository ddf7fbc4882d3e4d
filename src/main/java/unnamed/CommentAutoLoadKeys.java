package unnamed;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Symbols of the comment auto-load batch, from the cache alone (the code holds no scan for them):
 * the comment page class and the names of its methods that the batch hooks (scroll, prefetch,
 * request, loading, commit and the two data methods), its list getter and its range method
 * (start, end, itemCount).
 */
public final class CommentAutoLoadKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("CommentAutoLoad");
    public static final SymbolKey pageClassKey = group.hookCall("commentPageClass");
    public static final SymbolKey scrollMethodKey = group.hookCall("commentPageScrollMethod");
    public static final SymbolKey prefetchMethodKey = group.hookCall("commentPagePrefetchMethod");
    public static final SymbolKey requestMethodKey = group.hookCall("commentPageRequestMethod");
    public static final SymbolKey loadingMethodKey = group.hookCall("commentPageLoadingMethod");
    public static final SymbolKey commitMethodKey = group.hookCall("commentPageCommitMethod");
    public static final SymbolKey dataMethodsKey = group.hookFlag("commentPageDataMethods", false);
    public static final SymbolKey listMethodKey = group.hookCall("commentPageListMethod");
    public static final SymbolKey rangeMethodKey = group.hookCall("commentPageRangeMethod");

    static {
        group.require("enable_auto_load_more", pageClassKey, scrollMethodKey, prefetchMethodKey, requestMethodKey, loadingMethodKey,
                commitMethodKey, dataMethodsKey, listMethodKey, rangeMethodKey);
    }

    private CommentAutoLoadKeys() {
    }

    /** The cached page methods, or null when one is missing or no longer in the host. */
    public static CommentPageMethods resolve(ConfigStore2 store, ClassLoader loader) {
        Class page = CachedMembers.type(loader, store.get(pageClassKey));
        Object dataNames = store.get(dataMethodsKey);
        if (page == null || !(dataNames instanceof List) || ((List) dataNames).size() != 2) {
            return null;
        }
        Method listMethod = CachedMembers.method(page, store.get(listMethodKey), 0);
        Method rangeMethod = CachedMembers.method(page, store.get(rangeMethodKey), 3);
        Method[] methods = {CachedMembers.method(page, store.get(scrollMethodKey), -1), CachedMembers.method(page, store.get(prefetchMethodKey), -1),
                CachedMembers.method(page, store.get(requestMethodKey), -1), CachedMembers.method(page, store.get(loadingMethodKey), -1),
                CachedMembers.method(page, store.get(commitMethodKey), -1), CachedMembers.method(page, ((List) dataNames).get(0), -1),
                CachedMembers.method(page, ((List) dataNames).get(1), -1), listMethod, rangeMethod};
        for (Method method : methods) {
            if (method == null) {
                return null;
            }
        }
        if (!List.class.isAssignableFrom(listMethod.getReturnType())) {
            return null;
        }
        for (Class type : rangeMethod.getParameterTypes()) {
            if (type != int.class) {
                return null;
            }
        }
        return new CommentPageMethods(methods[0], methods[1], methods[2], methods[3], methods[4], methods[5], methods[6], listMethod, rangeMethod);
    }

    /**
     * Installer of PbCommentAutoLoadHook (CountedCallback 5): the batch hooks all page methods or,
     * when one fails, none (it rolls back and rethrows).
     */
    public static Object install(PackageHookState state, ClassLoader loader) {
        CommentPageMethods methods = resolve(state.getSymbols(), loader);
        MainHook module = HookLogger.module;
        if (methods == null || module == null) {
            HookLogger.info("[PbCommentAutoLoadHook] skipped: comment page symbols unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "comment page symbols unavailable");
        }
        new PbCommentAutoLoadHookBatch(methods).install(module);
        return Unit.INSTANCE;
    }
}
