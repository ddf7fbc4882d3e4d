package unnamed;

/**
 * Blocks the forum page ad groups (response, bottom, game, rain, dialog, floating, biz).
 * The installer returns its own outcome, so it goes to the rule directly.
 */
public abstract class ForumPageAdBlockHook {
    public static final HookDefinition definition = new HookDefinition("ForumPageAdBlockHook", HookKind.SYMBOL, ProcessRole.MAIN, null, new FilterRule(new HookDispatcher5(13), "ForumPageAdBlockHook", new HookDispatcher5(14)));
}
