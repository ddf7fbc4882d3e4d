/*
 * Defines a single static hook definition named CrashReportBlockHook, built once at class load
 * from a counted callback.
 */
package unnamed;

public abstract class CrashReportBlockHooks {
    public static final HookDefinition crashReportHook;

    static {
        CountedCallback countedValueCallback = new CountedCallback(23);
        crashReportHook = HookFactory.create(
                "CrashReportBlockHook", HookKind.POST_ATTACH, ProcessRole.ANY, null, null, countedValueCallback, 24);
    }
}
