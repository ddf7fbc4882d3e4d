package unnamed;

/**
 * Dark launch window of the main tab activity, in the main process; no setting of its own.
 * The installer returns its own outcome, so it goes to the rule directly.
 */
public abstract class LaunchSplashHook {
    public static final HookDefinition definition = new HookDefinition("LaunchSplashHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, new FilterRule(new DefaultCombiner(0), "LaunchSplashHook", new HookTask3(18)));
}
