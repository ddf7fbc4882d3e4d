package unnamed;

/**
 * Filters ad cards (block_ad_feed) and custom-filtered post cards (enable_custom_post_filter) out of the home feed list.
 * The installer returns its own outcome, so it goes to the rule directly.
 */
public abstract class FeedAdHook {
    public static final HookDefinition definition = new HookDefinition("FeedAdHook", HookKind.SYMBOL, ProcessRole.MAIN, null, new FilterRule(new HookDispatcher5(2), "FeedAdHook", new HookDispatcher5(3)));
}
