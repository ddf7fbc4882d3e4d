package unnamed;

public abstract class HookDefinitions {
    public static final HookSpec definition;

    static {
        GlassHookCallback onNavigationMineTab = new GlassHookCallback(27);
        GlassHookCallback onFailure = new GlassHookCallback(28);
        // 0x10 & 8 is always 0, so the callback is always the kind-27 one.
        GlassHookCallback navigationCallback = (0x10 & 8) != 0 ? new GlassHookCallback(1) : onNavigationMineTab;
        Condition condition = new Condition(navigationCallback, "HomeNativeGlassHook", onFailure);
        HookKind hookKind = HookKind.SYMBOL;
        ProcessRole role = ProcessRole.MAIN;
        // The spec is built once during static initialisation, as a SYMBOL hook for the MAIN
        // process role.
        definition = new HookSpec("HomeNativeGlassHook", hookKind, role, null, condition);
    }
}
