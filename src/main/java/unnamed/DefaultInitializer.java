package unnamed;

/**
 * Simple on/off toggles that gate a whole hook definition. Each carries its preference item; the
 * snapshot keeps the enabled ones in simpleToggles.
 */
public enum DefaultInitializer {
    ORIGINAL_IMAGE("default_original_image"),
    HIDE_RECOMMEND_SEARCH_BOX("hide_recommend_search_box"),
    PAGE_ZERO("default_page_zero");

    public static final EntryList entries = new EntryList(values());

    public final String key;
    public final PreferenceItem item;

    DefaultInitializer(String key) {
        this.key = key;
        this.item = new BooleanSetting(key, false, ModuleMode.SWITCH, key);
    }
}
