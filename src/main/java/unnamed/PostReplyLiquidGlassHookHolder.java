/*
 * Builds the static PostReplyLiquidGlassHook, a POST_ATTACH hook in the MAIN process. Its
 * FilterRule wraps TiebaPbHookModule 21 and 22. Since 0x10 & 8 is 0, selected is always required.
 */
package unnamed;

public abstract class PostReplyLiquidGlassHookHolder {
    public static final HookDefinition hook;

    static {
        String name = "PostReplyLiquidGlassHook";
        Combiner required = new TiebaPbHookModule(21);
        TiebaPbHookModule factory = new TiebaPbHookModule(22);
        Combiner selected = (0x10 & 8) != 0 ? new HookDispatcher5(1) : required;
        FilterRule spec = new FilterRule(selected, "PostReplyLiquidGlassHook", factory);
        HookKind kind = HookKind.POST_ATTACH;
        ProcessRole process = ProcessRole.MAIN;

        hook = new HookDefinition(name, kind, process, null, spec);
    }
}
