package unnamed;

/**
 * Dark system splash screen for the app, installed in the system UI process; no setting of its own.
 * The installer returns its own outcome, so it goes to the rule directly.
 */
public abstract class SystemSplashHook {
    public static final HookDefinition definition = new HookDefinition("SystemSplashHook", HookKind.POST_ATTACH, ProcessRole.SYSTEM_UI, null, new FilterRule(new DefaultCombiner(0), "SystemSplashHook", new HookTask3(17)));
}
