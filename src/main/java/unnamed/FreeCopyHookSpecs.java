/*
 * Builds two hook definitions, both named under FreeCopyHook, both created through HookFactory
 * with the same kind, process role and trailing argument 16, and differing only in their name and
 * dispatcher kinds.
 */
package unnamed;

public abstract class FreeCopyHookSpecs {
    public static final HookDefinition COMMENT_INJECTION;
    public static final HookDefinition NATIVE;

    static {
        // Both specs use POST_ATTACH in the main process, with HookDispatcher5 kinds 15/16 and 17/18
        // as pairs.
        HookDispatcher5 nativeFirst = new HookDispatcher5(15);
        HookDispatcher5 nativeSecond = new HookDispatcher5(16);
        HookKind hookKind = HookKind.POST_ATTACH;
        ProcessRole processTarget = ProcessRole.MAIN;
        NATIVE = HookFactory.create("FreeCopyHook.Native", hookKind, processTarget, nativeFirst, null, nativeSecond, 16);
        COMMENT_INJECTION = HookFactory.create("FreeCopyHook.CommentInjection", hookKind, processTarget, new HookDispatcher5(17), null, new HookDispatcher5(18), 16);
    }
}
