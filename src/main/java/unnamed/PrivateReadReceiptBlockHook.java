package unnamed;

/**
 * Keeps private-chat read receipts from being sent (HookInterceptor2, PrivateReadReceiptSymbols). A SYMBOL hook in the main process.
 */
public final class PrivateReadReceiptBlockHook {
    public static final HookDefinition definition = HookFactory.create("PrivateReadReceiptBlockHook", HookKind.SYMBOL, ProcessRole.MAIN,
            new TiebaPbHookModule(23), null, new TiebaPbHookModule(24), 16);
}
