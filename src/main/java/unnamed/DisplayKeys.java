package unnamed;

/** Rows at the top of the display section. ENTRY opens the tab customization dialog. */
public final class DisplayKeys {
    public static final BooleanSetting ENTRY = PrivacySettingTexts.entry(UiSettings.autoHideHomeTabs, "Tab 栏自定义", "滑动时自动隐藏首页 Tab 栏，点击右侧按钮自定义 Tab");
    public static final BooleanSetting FIRST = PrivacySettingTexts.entry(UiSettings.disableAutoRefresh, "禁止首页自动刷新", "");

    private DisplayKeys() {
    }
}
