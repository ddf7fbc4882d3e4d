package unnamed;

/**
 * Copies the host's own log calls (TbLogManager.log/logI/logE) into the module log while detailed
 * logging is on (HookTask3 19); HookTask3 20 installs the hooks, HostLogHook keeps their state.
 */
public abstract class TiebaHostLogHook {
    public static final HookDefinition definition = HookFactory.create("TiebaHostLogHook", HookKind.POST_ATTACH, ProcessRole.MAIN, new HookTask3(19), null, new HookTask3(20), 16);
}
