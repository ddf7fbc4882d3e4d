package unnamed;

/**
 * Logs the decoded reply response (CallbackHooker 18, ResponseDecodeSymbols). A SYMBOL hook in the main process.
 */
public final class ReplyServerResponseLogHook {
    public static final HookDefinition definition = HookFactory.create("ReplyServerResponseLogHook", HookKind.SYMBOL, ProcessRole.MAIN,
            new TiebaPbHookModule(25), null, new TiebaPbHookModule(26), 16);
}
