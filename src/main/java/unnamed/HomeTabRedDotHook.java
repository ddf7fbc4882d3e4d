/*
 * Builds the static HookDefinition once, at class load, for a main-process post-attach hook that
 * joins two HookDispatcher4 actions through a FilterRule named after the hook.
 */
package unnamed;

/**
 * 首页 Tab 红点屏蔽 Hook 定义。
 */
public abstract class HomeTabRedDotHook {

    public static final HookDefinition spec;

    static {
        Combiner action = new HookDispatcher4(10);
        HookDispatcher4 secondAction = new HookDispatcher4(11);
        // (0x10 & 8) 恒为 0，始终使用 action
        Combiner selected = (0x10 & 8) != 0 ? new DefaultCombiner(1) : action;
        FilterRule rule = new FilterRule(selected, "HomeTabRedDotBlockHook", secondAction);
        spec = new HookDefinition("HomeTabRedDotBlockHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, rule);
    }
}
