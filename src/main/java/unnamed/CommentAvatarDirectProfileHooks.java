package unnamed;

public abstract class CommentAvatarDirectProfileHooks {
    public static final HookDefinition hook;

    static {
        HookCallback hookCallbackA = new HookCallback(16);
        HookCallback hookCallbackB = new HookCallback(17);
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
