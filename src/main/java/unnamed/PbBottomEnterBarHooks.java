/*
 * Builds two hook definitions when the class loads, both of SYMBOL kind for the MAIN process role,
 * with the same trailing null and 16 arguments.
 */
package unnamed;

public abstract class PbBottomEnterBarHooks {
    public static final HookDefinition hotTopicGuideHook;
    public static final HookDefinition stableHook;

    static {
        HookDispatcher4 hotTopicGuideDispatcher = new HookDispatcher4(29);
        TiebaPbHookModule hotTopicGuideModule = new TiebaPbHookModule(0);
        HookKind kind = HookKind.SYMBOL;
        ProcessRole role = ProcessRole.MAIN;
        hotTopicGuideHook = HookFactory.create("PbBottomEnterBarHook.HotTopicGuide", kind, role, hotTopicGuideDispatcher, null, hotTopicGuideModule, 16);
        // Differs from the first only in name and in its handler arguments: module instances built
        // with 1 and 2 take the places of the dispatcher and of the module built with 0.
        stableHook = HookFactory.create("PbBottomEnterBarHook.Stable", kind, role, new TiebaPbHookModule(1), null, new TiebaPbHookModule(2), 16);
    }
}
