package unnamed;

/**
 * Stops the forum page from expanding its native top area by itself.
 */
public abstract class ForumNativeTopShiftBlockHook {
    public static final HookDefinition definition = HookFactory.create("ForumNativeTopShiftBlockHook", HookKind.SYMBOL, ProcessRole.MAIN,
            new HookDispatcher5(11), null, new HookDispatcher5(12), 16);
}
