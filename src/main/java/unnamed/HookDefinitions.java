/*
 * Builds, once at class initialisation, the single HookDefinition named HomeNativeGlassHook. It is
 * a symbol hook for the main process, gated by a FilterRule that holds a navigation dispatcher and
 * a failure dispatcher.
 */
package unnamed;

public abstract class HookDefinitions {
    public static final HookDefinition definition;

    static {
        HookDispatcher5 onNavigationMineTab = new HookDispatcher5(27);
        HookDispatcher5 onFailure = new HookDispatcher5(28);
        HookDispatcher5 navigationCallback = (0x10 & 8) != 0 ? new HookDispatcher5(1) : onNavigationMineTab;
        FilterRule condition = new FilterRule(navigationCallback, "HomeNativeGlassHook", onFailure);
        HookKind hookKind = HookKind.SYMBOL;
        ProcessRole role = ProcessRole.MAIN;
        definition = new HookDefinition("HomeNativeGlassHook", hookKind, role, null, condition);
    }
}
