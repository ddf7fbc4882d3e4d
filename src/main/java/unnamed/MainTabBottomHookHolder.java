/*
 * Creates the symbol hook for the main process when the class initializes, with HookDispatcher4
 * modes 19 and 20 as its first and third callbacks.
 */
package unnamed;

public abstract class MainTabBottomHookHolder {
    public static final HookDefinition hook;
    static {
        HookDispatcher4 def1 = new HookDispatcher4(19);
        HookDispatcher4 def2 = new HookDispatcher4(20);
        hook = HookFactory.create(
                "MainTabBottomHook",
                HookKind.SYMBOL,
                ProcessRole.MAIN,
                def1,
                null,
                def2,
                16
        );
    }
}
