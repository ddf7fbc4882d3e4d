package unnamed;

/**
 * Long-press on the home sidebar profile opens the module settings (HookDispatcher4 1). A
 * POST_ATTACH hook in the main process on fixed host classes; always on.
 */
public final class HomeSideBarSettingsEntryHook {
    public static final HookDefinition definition = HookFactory.create("HomeSideBarSettingsEntryHook", HookKind.POST_ATTACH, ProcessRole.MAIN,
            null, null, new HookDispatcher4(1), 24);
}
