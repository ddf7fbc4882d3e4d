/*
 * Defines two hook definitions that HookFactory.create builds once when the class is initialised.
 * One is a symbol hook and the other a post-attach hook, both for the main process role, each with
 * its own pair of HookTask3 tasks.
 */
package unnamed;

public abstract class StrategyAdHookSpecs {
    public static final HookDefinition symbolsSpec = HookFactory.create(
            "StrategyAdHook.symbols",
            HookKind.SYMBOL,
            ProcessRole.MAIN,
            new HookTask3(9),
            null,
            new HookTask3(10),
            16
    );

    public static final HookDefinition staticSpec = HookFactory.create(
            "StrategyAdHook.static",
            HookKind.POST_ATTACH,
            ProcessRole.MAIN,
            new HookTask3(11),
            null,
            new HookTask3(12),
            16
    );

}
