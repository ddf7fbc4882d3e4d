package unnamed;

/**
 * Sends the configured reply after a like on the post page (HookDispatcher 4, PbAutoReplyHook). A SYMBOL hook in the main process.
 */
public final class PbLikeAutoReplyHook {
    public static final HookDefinition definition = HookFactory.create("PbLikeAutoReplyHook", HookKind.SYMBOL, ProcessRole.MAIN,
            new TiebaPbHookModule(7), null, new TiebaPbHookModule(8), 16);
}
