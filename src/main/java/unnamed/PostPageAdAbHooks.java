/*
 * Declares the post-page ad A/B hook, of kind POST_ATTACH, for the MAIN process role and gated by
 * a filter rule.
 */
package unnamed;

public abstract class PostPageAdAbHooks {
    public static final HookDefinition postPageAdAbHook = new HookDefinition("PostPageAdAbHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, new FilterRule(new TiebaPbHookModule(19), "PostPageAdAbHook", new TiebaPbHookModule(20)));
}
