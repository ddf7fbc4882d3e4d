package unnamed;

public abstract class ShareTrackingParamCleaner {
    /**
     * Built once at class load. Its two tasks are HookTask3 variants 7 and 8.
     */
    public static final HookDefinition hook = HookFactory.create("ShareTrackingParamCleanerHook", HookKind.SYMBOL, ProcessRole.MAIN, new HookTask3(7), null, new HookTask3(8), 16);
}
