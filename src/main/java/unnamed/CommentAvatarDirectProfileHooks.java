package unnamed;

public abstract class CommentAvatarDirectProfileHooks {
    public static final HookDefinition hook;

    static {
        CountedCallback hookCallbackA = new CountedCallback(16);
        CountedCallback hookCallbackB = new CountedCallback(17);
        hook = HookFactory.create(
                "CommentAvatarDirectProfileHook",
                HookKind.SYMBOL,
                ProcessRole.MAIN,
                hookCallbackA,
                null,
                hookCallbackB,
                16
        );
    }
}
