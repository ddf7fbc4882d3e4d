package unnamed;

public abstract class PerformanceSettings {
    /**
     * Hook definition that runs post-attach in any process role.
     */
    public static final HookDefinition performance = new HookDefinition("Performance", HookKind.POST_ATTACH, ProcessRole.ANY, null, new TiebaPbHookModule(15));
}
