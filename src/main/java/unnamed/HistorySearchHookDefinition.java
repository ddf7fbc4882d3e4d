/*
 * Builds the HistorySearchHook definition once, at class initialization, as a symbol hook for the
 * main process with two separate dispatchers.
 */
package unnamed;

public abstract class HistorySearchHookDefinition {
    public static final HookDefinition definition;

    static {
        HookDispatcher5 dispatcher = new HookDispatcher5(22);
        definition = HookFactory.create(
            "HistorySearchHook",
            HookKind.SYMBOL,
            ProcessRole.MAIN,
            dispatcher,
            null,
            new HookDispatcher5(23),
            16
        );
    }
}
