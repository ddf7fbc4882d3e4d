package unnamed;

/**
 * One of the post page's ad filters combined into "block_ad_post_page". The code holds no symbol
 * key or scan rule for it, so its status is always "disabled" with its symbols reported missing.
 */
public final class TertiaryPostAdFilter {
    public static final TertiaryPostAdFilter INSTANCE = new TertiaryPostAdFilter();

    public final HookEntry buildFilterEntry(ConfigStore2 store) {
        return new HookEntry("disabled", CollectionUtils.listOf("pbFalling"), null, 4);
    }
}
