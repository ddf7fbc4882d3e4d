package unnamed;

/**
 * Keeps the search icon in the home top bar's right slot and hides the game icon, tip and dot.
 */
public abstract class HomeTopBarRightSlotHook {
    public static final HookDefinition definition = HookFactory.create("HomeTopBarRightSlotHook", HookKind.SYMBOL, ProcessRole.MAIN, new HookDispatcher4(12), null, new HookDispatcher4(13), 16);
}
