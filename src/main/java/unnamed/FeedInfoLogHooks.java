/*
 * Builds the static FeedInfoLogHook definition at class load: a symbol-kind hook for the main
 * process whose two callbacks are HookDispatcher5 variants 5 and 6.
 */
package unnamed;

public abstract class FeedInfoLogHooks {
    public static final HookDefinition hook;

    static {
        HookDispatcher5 hookDispatcher5a = new HookDispatcher5(5);
        HookDispatcher5 hookDispatcher5b = new HookDispatcher5(6);
        HookDefinition hookDefinitionCreate = HookFactory.create(
                "FeedInfoLogHook",
                HookKind.SYMBOL,
                ProcessRole.MAIN,
                hookDispatcher5a,
                null,
                hookDispatcher5b,
                16
        );
        hook = hookDefinitionCreate;
    }
}
