package unnamed;

/**
 * Skips the home bottom easter-egg ad parser.
 */
public abstract class HomeBottomEasterEggAdHook {
    public static final HookDefinition definition = HookFactory.create("HomeBottomEasterEggAdHook", HookKind.SYMBOL, ProcessRole.MAIN, new HookDispatcher5(24), null, new HookDispatcher5(25), 16);
}
