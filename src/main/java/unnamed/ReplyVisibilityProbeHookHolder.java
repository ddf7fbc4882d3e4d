/*
 * Builds one static HookDefinition named ReplyVisibilityProbeHook, a SYMBOL hook for the MAIN
 * process, through HookFactory.create with HookTask3 0 and 1.
 */
package unnamed;

public abstract class ReplyVisibilityProbeHookHolder {
    public static final HookDefinition hook;

    static {
        String name = "ReplyVisibilityProbeHook";
        HookKind kind = HookKind.SYMBOL;
        ProcessRole process = ProcessRole.MAIN;
        HookTask3 required = new HookTask3(0);
        HookTask3 factory = new HookTask3(1);

        hook = HookFactory.create(name, kind, process, required, null, factory, 16);
    }
}
