/*
 * Builds the FirstLikePopupBlockHook definition once, at class initialization, as a post-attach
 * hook for the main process.
 */
package unnamed;

public abstract class FirstLikePopupBlockHookDefinition {
    public static final HookDefinition definition;

    static {
        HookDispatcher5 dispatcher = new HookDispatcher5(8);
        definition = HookFactory.create("FirstLikePopupBlockHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, null, dispatcher, 24);
    }
}
