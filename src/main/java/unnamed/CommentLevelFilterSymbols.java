package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Symbols of the comment level filter: the cached "Class#method" names of the host methods that
 * receive a post page (tbclient.PbPage.DataRes) and a floor page (tbclient.PbFloor.DataRes) as
 * their one parameter. The code holds no scan for them; the values come from the symbol cache.
 */
public final class CommentLevelFilterSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("CommentLevelFilter");
    public static final SymbolKey pageMethodKey = group.hookCall("commentLevelFilterPageMethod");
    public static final SymbolKey floorMethodKey = group.hookCall("commentLevelFilterFloorMethod");

    static {
        group.requireAny("enable_comment_level_filter", pageMethodKey, floorMethodKey);
    }

    private CommentLevelFilterSymbols() {
    }

    /**
     * The cached method of the page kind when its one parameter is that kind's protocol message.
     */
    private static Method findTarget(ConfigStore2 symbols, SymbolKey key, ClassLoader classLoader, DataResType type) {
        Method method = CachedMembers.method(classLoader, symbols.get(key), 1);
        return method != null && method.getParameterTypes()[0].getName().equals(type.protoName) ? method : null;
    }

    /**
     * Installer of the comment level filter (CountedCallback 19): one CommentLevelFilterHooker on
     * each cached target, the floor page's with flag true. The new target makes every hooker of an
     * earlier install pass calls through.
     */
    public static Object install(PackageHookState state, ClassLoader classLoader) {
        ConfigStore2 symbols = state.getSymbols();
        Method page = findTarget(symbols, pageMethodKey, classLoader, DataResType.PAGE_NATIVE);
        Method floor = findTarget(symbols, floorMethodKey, classLoader, DataResType.FLOOR_NATIVE);
        XposedInterface module = HookLogger.module;
        if ((page == null && floor == null) || module == null) {
            HookLogger.info("[CommentLevelFilter] skipped: comment protocol target unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "comment protocol target unavailable");
        }
        Object target = new Object();
        AtomicBoolean disabled = new AtomicBoolean();
        CommentProtocolFilter filter = new CommentLevelProtocolFilter(classLoader);
        CommentLevelFilterState.currentTarget = target;
        int count = 0;
        if (page != null) {
            count++;
            FeatureInstaller.newHookRecord(module, "CommentLevelFilter", "hook:page", page)
                    .intercept(new CommentLevelFilterHooker(target, disabled, filter, false));
        }
        if (floor != null) {
            count++;
            FeatureInstaller.newHookRecord(module, "CommentLevelFilter", "hook:floor", floor)
                    .intercept(new CommentLevelFilterHooker(target, disabled, filter, true));
        }
        return new HookOutcome(InstallStatus.INSTALLED, count, null, 4);
    }
}
