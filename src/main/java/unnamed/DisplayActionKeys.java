package unnamed;

/** Last row of the display section: the custom glass background, whose action edits its style. */
public final class DisplayActionKeys {
    public static final BooleanSetting ENTRY = PrivacySettingTexts.entry(UiSettings.enableHomeNativeGlass, "推荐页/评论页自定义背景", "点击右侧按钮设置背景图片与颜色");

    private DisplayActionKeys() {
    }
}
