/*
 * Builds a single named hook definition once, at class initialization, combining two dispatchers
 * created with different codes for the main process.
 */
package unnamed;

public abstract class WebBlockHookHolder {
    public static final HookDefinition webBlockHook;

    static {
        HookDispatcher4 hookDispatcher1 = new HookDispatcher4(22);
        HookDispatcher4 hookDispatcher2 = new HookDispatcher4(23);
        webBlockHook = HookFactory.create(
                "MineTabWebBlockHook",
                HookKind.POST_ATTACH,
                ProcessRole.MAIN,
                hookDispatcher1,
                null,
                hookDispatcher2,
                16
        );
    }
}
