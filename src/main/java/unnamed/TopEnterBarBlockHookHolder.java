/*
 * Builds one static HookDefinition named PbTopEnterBarBlockHook, a SYMBOL hook for the MAIN
 * process, through HookFactory.create with TiebaPbHookModule 13 and 14.
 */
package unnamed;

public abstract class TopEnterBarBlockHookHolder {
    public static final HookDefinition hook;

    static {
        String name = "PbTopEnterBarBlockHook";
        HookKind kind = HookKind.SYMBOL;
        ProcessRole process = ProcessRole.MAIN;
        TiebaPbHookModule required = new TiebaPbHookModule(13);
        TiebaPbHookModule factory = new TiebaPbHookModule(14);

        hook = HookFactory.create(name, kind, process, required, null, factory, 16);
    }
}
