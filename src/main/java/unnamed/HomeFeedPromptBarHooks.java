/*
 * Holds one static hook definition that uses dispatcher kind 26 as its only callback.
 */
package unnamed;

public abstract class HomeFeedPromptBarHooks {
    public static final HookDefinition BLOCK;

    static {
        HookDispatcher5 install = new HookDispatcher5(26);
        BLOCK = HookFactory.create("HomeFeedPromptBarBlockHook", HookKind.STATIC, ProcessRole.MAIN, null, null, install, 24);
    }
}
