/*
 * Builds the InputMemeBarBlockHook definition once, at class initialization, as a symbol hook for
 * the main process.
 */
package unnamed;

public abstract class InputMemeBarBlockHookDefinition {
    public static final HookDefinition definition;

    static {
        definition = HookFactory.create("InputMemeBarBlockHook", HookKind.SYMBOL, ProcessRole.MAIN, new HookDispatcher4(17), null, new HookDispatcher4(18), 16);
    }
}
