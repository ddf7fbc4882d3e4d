package unnamed;

/**
 * Logs the decoded agree response (ChainHooker 0) while detailed logging is on. A SYMBOL hook in the main process.
 */
public final class AgreeServerResponseLogHook {
    public static final HookDefinition definition = HookFactory.create("AgreeServerResponseLogHook", HookKind.SYMBOL, ProcessRole.MAIN,
            new CountedCallback(1), null, new CountedCallback(2), 16);
}
