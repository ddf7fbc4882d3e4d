package unnamed;

/**
 * Long-press in the host settings menu opens the module settings, plus the host dark-mode bridge
 * (HookTask3 5). A SYMBOL hook in the main process; always on.
 */
public final class SettingsMenuHook {
    public static final HookDefinition definition = HookFactory.create("SettingsMenuHook", HookKind.SYMBOL, ProcessRole.MAIN,
            null, null, new HookTask3(5), 24);
}
