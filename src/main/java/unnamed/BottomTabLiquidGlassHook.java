package unnamed;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * The floating liquid-glass bottom tab bar on the host's bottom tab container
 * (com.baidu.tbadk.core.tabHost.FragmentTabHost): ChainHooker 7 after each constructor gives the
 * host its attach listener and builds the bar once it is attached (ScrollHelper.prepare);
 * ChainHooker 8 after the host resets its tab bar background hands the bar back
 * (ScrollHelper.restore). Planned while the floating bar and its liquid glass are on.
 */
public abstract class BottomTabLiquidGlassHook {
    public static final String TAB_HOST = "com.baidu.tbadk.core.tabHost.FragmentTabHost";
    public static final HookDefinition definition = HookFactory.create("BottomTabLiquidGlassHook", HookKind.POST_ATTACH, ProcessRole.MAIN,
            BottomTabLiquidGlassHook::isEnabled, null, BottomTabLiquidGlassHook::install, 16);

    /** Predicate: the floating bottom bar with liquid glass. */
    public static Object isEnabled(Object state, Object settings) {
        SettingsSnapshot snapshot = (SettingsSnapshot) settings;
        return ((PackageHookState) state).isTieba && snapshot.isFloatingBottomBarEnabled && snapshot.bottomTabLiquidGlass.liquidGlassEnabled;
    }

    /** Installer: the host's constructors (ChainHooker 7) and its tab bar background reset (ChainHooker 8). */
    public static Object install(Object state, Object loader, Object settings) {
        CommonUtils.checkNotNulls((PackageHookState) state, (ClassLoader) loader, (SettingsSnapshot) settings);
        MainHook module = HookLogger.module;
        if (module == null) {
            return Unit.INSTANCE;
        }
        Class tabHost;
        try {
            tabHost = Class.forName(TAB_HOST, false, (ClassLoader) loader);
        } catch (ClassNotFoundException e) {
            HookLogger.logInfo("[BottomTabLiquidGlassHook] class NOT FOUND: " + TAB_HOST);
            return new HookOutcome(InstallStatus.SKIPPED, 0, "bottom tab host class not found", 2);
        }
        for (Constructor ctor : tabHost.getDeclaredConstructors()) {
            ctor.setAccessible(true);
            FeatureInstaller.newHookRecord(module, "BottomTabLiquidGlassHook", "hook:tabHost:<init>", ctor).intercept(new ChainHooker(7));
        }
        try {
            Method reset = tabHost.getDeclaredMethod("setTabWidgetBackgroundColor", int.class);
            reset.setAccessible(true);
            FeatureInstaller.newHookRecord(module, "BottomTabLiquidGlassHook", "hook:tabHost:setTabWidgetBackgroundColor", reset).intercept(new ChainHooker(8));
        } catch (NoSuchMethodException e) {
            HookLogger.logInfo("[BottomTabLiquidGlassHook] no tab bar background reset on " + TAB_HOST);
        }
        HookLogger.logInfo("[BottomTabLiquidGlassHook] hook INSTALLED: " + TAB_HOST);
        return Unit.INSTANCE;
    }
}
