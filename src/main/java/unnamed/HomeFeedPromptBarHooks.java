package unnamed;

public abstract class HomeFeedPromptBarHooks {
    public static final HookSpec BLOCK;

    static {
        // Static hook in the main process that sets only the third callback.
        SpecCallback install = new SpecCallback(26);
        BLOCK = HookFactory.create("HomeFeedPromptBarBlockHook", HookKind.STATIC, ProcessTarget.MAIN, null, null, install, 24);
    }
}
