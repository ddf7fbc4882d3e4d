package unnamed;

/**
 * Hides the side bar web blocks (VIP, ads) through the page's own WebView, in the main process.
 */
public abstract class HomeSideBarWebBlockHook {
    public static final HookDefinition definition = HookFactory.create("HomeSideBarWebBlockHook", HookKind.SYMBOL, ProcessRole.MAIN, new HookDispatcher4(2), null, new HookDispatcher4(3), 16);
}
