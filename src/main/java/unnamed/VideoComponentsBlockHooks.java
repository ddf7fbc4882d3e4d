/*
 * Builds one static hook definition named VideoComponentsBlockHook at class load, wrapping two
 * HookTask3 instances in a FilterRule.
 */
package unnamed;

public abstract class VideoComponentsBlockHooks {
    public static final HookDefinition videoComponentsHook;

    static {
        Combiner blockedPredicate = new HookTask3(22);
        HookTask3 shortCircuitPredicate = new HookTask3(23);
        Combiner inputExtractor = (0x10 & 8) != 0 ? new HookDispatcher5(1) : blockedPredicate;
        // The same name string is given to both the rule and the definition.
        FilterRule rule = new FilterRule(inputExtractor, "VideoComponentsBlockHook", shortCircuitPredicate);
        HookKind kind = HookKind.POST_ATTACH;
        ProcessRole selector = ProcessRole.ANY;
        videoComponentsHook = new HookDefinition("VideoComponentsBlockHook", kind, selector, null, rule);
    }
}
