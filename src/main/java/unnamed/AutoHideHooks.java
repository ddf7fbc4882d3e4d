/*
 * Builds two hook definitions once, at class initialization, for the bottom and top home tabs;
 * both share one hook kind and process role and differ in name and dispatcher codes.
 */
package unnamed;

public abstract class AutoHideHooks {
    public static final HookDefinition bottomTabAutoHide;
    public static final HookDefinition topTabAutoHide;

    static {
        HookKind hookKind = HookKind.POST_ATTACH;
        ProcessRole processRole = ProcessRole.MAIN;
        bottomTabAutoHide = HookFactory.create("HomeBottomTabAutoHideHook", hookKind, processRole, new HookDispatcher4(4), null, new HookDispatcher4(5), 16);
        topTabAutoHide = HookFactory.create("HomeTopTabAutoHideHook", hookKind, processRole, new HookDispatcher4(6), null, new HookDispatcher4(7), 16);
    }
}
