package unnamed;

public abstract class SearchBoxTextAdHookSymbols {
    public static final HookDefinition descriptor$delegate;

    static {
        HookTask3 hookTask3 = new HookTask3(3);
        HookTask3 hookTask32 = new HookTask3(4);
        // Built once when the class loads, passing HookTask3 kinds 3 and 4 with null between them.
        descriptor$delegate = HookFactory.create("SearchBoxTextAdHook", HookKind.SYMBOL, ProcessRole.MAIN, hookTask3, null, hookTask32, 16);
    }
}
