package unnamed;

/**
 * Home top tab hook (with its fixed-tab parse part, HomeTabHook.Fixed): filters and pins the home
 * top tabs.
 */
public abstract class HomeTabHook {
    public static final HookDefinition definition = HookFactory.create("HomeTabHook", HookKind.SYMBOL, ProcessRole.MAIN,
            new HookDispatcher4(8), null, new HookDispatcher4(9), 16);
}
