package unnamed;

/**
 * Simple on/off features listed in the settings menu, each in the display (UI_OPTIMIZE) or the
 * extension section. preference is the stored switch with its menu texts.
 */
public enum Feature {
    HIDE_RECOMMEND_SEARCH_BOX(FeatureType.UI_OPTIMIZE, PrivacySettingTexts.entry(DefaultInitializer.HIDE_RECOMMEND_SEARCH_BOX.item, "隐藏推荐页搜索框", "")),
    HOME_TAB_DYNAMIC_TINT(FeatureType.UI_OPTIMIZE, PrivacySettingTexts.entry(UiSettings.enableHomeTabDynamicTint, "底栏跟随背景取色", "")),
    ORIGINAL_IMAGE(FeatureType.EXTENSION, PrivacySettingTexts.entry(DefaultInitializer.ORIGINAL_IMAGE.item, "默认查看原图", "")),
    PAGE_ZERO(FeatureType.EXTENSION, PrivacySettingTexts.entry(DefaultInitializer.PAGE_ZERO.item, "吧页面默认第一页", "")),
    SAFE_SHARE(FeatureType.EXTENSION, PrivacySettingTexts.entry(AdSettings.cleanShareTrackingParams, "安全分享", "分享链接时去除跟踪参数"));

    public static final EntryList entries = new EntryList(values());

    public final FeatureType category;
    public final BooleanSetting preference;

    Feature(FeatureType category, BooleanSetting preference) {
        this.category = category;
        this.preference = preference;
    }
}
