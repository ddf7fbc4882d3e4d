/*
 * Builds one static HookDefinition named PbEarlyAdBlockHook, a SYMBOL hook for the MAIN process,
 * through HookFactory.create with TiebaPbHookModule 5 and 6.
 */
package unnamed;

public abstract class EarlyAdBlockHookHolder {
    public static final HookDefinition hook;

    static {
        String name = "PbEarlyAdBlockHook";
        HookKind kind = HookKind.SYMBOL;
        ProcessRole process = ProcessRole.MAIN;
        TiebaPbHookModule required = new TiebaPbHookModule(5);
        TiebaPbHookModule factory = new TiebaPbHookModule(6);

        hook = HookFactory.create(name, kind, process, required, null, factory, 16);
    }
}
