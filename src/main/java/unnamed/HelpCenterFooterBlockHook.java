package unnamed;

/**
 * Hides the help center's contact-service footer through the WebView URL hooks; no setting of its own.
 */
public abstract class HelpCenterFooterBlockHook {
    public static final HookDefinition definition = HookFactory.create("HelpCenterFooterBlockHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, null, new HookDispatcher5(20), 24);
}
