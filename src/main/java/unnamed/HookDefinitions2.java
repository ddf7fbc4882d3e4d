package unnamed;

public abstract class HookDefinitions2 {
    /**
     * Both definitions share kind SYMBOL, role MAIN, a null middle argument and the trailing 16;
     * only their CountedCallback indices differ.
     */
    public static final HookDefinition pbCommentAutoLoadHook = HookFactory.create("PbCommentAutoLoadHook",
            HookKind.SYMBOL, ProcessRole.MAIN,
            new CountedCallback(4),
            null,
            new CountedCallback(5),
            16);
    public static final HookDefinition autoLoadMoreHook = HookFactory.create("AutoLoadMoreHook",
            HookKind.SYMBOL, ProcessRole.MAIN,
            new CountedCallback(6),
            null,
            new CountedCallback(7),
            16);
}
