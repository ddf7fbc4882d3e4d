package unnamed;

public abstract class FreeCopyHookSpecs {
    public static final HookSpec COMMENT_INJECTION;
    public static final HookSpec NATIVE;

    static {
        // Both specs use POST_ATTACH in the main process, with SpecCallback kinds 15/16 and 17/18
        // as pairs.
        SpecCallback nativeFirst = new SpecCallback(15);
        SpecCallback nativeSecond = new SpecCallback(16);
        HookKind hookKind = HookKind.POST_ATTACH;
        ProcessTarget processTarget = ProcessTarget.MAIN;
        NATIVE = HookFactory.create("FreeCopyHook.Native", hookKind, processTarget, nativeFirst, null, nativeSecond, 16);
        COMMENT_INJECTION = HookFactory.create("FreeCopyHook.CommentInjection", hookKind, processTarget, new SpecCallback(17), null, new SpecCallback(18), 16);
    }
}
