/*
 * Builds the YyBackgroundHook definition once, at class load: a post-attach hook for the main
 * process, gated by a filter rule.
 */
package unnamed;

public abstract class BackgroundHookSpecs {

    public static final HookDefinition spec;

    static {
        Combiner combiner = new HookTask3(25);
        HookTask3 task = new HookTask3(26);
        FilterRule rule = new FilterRule(combiner, "YyBackgroundHook", task);
        spec = new HookDefinition("YyBackgroundHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, rule);
    }

}
