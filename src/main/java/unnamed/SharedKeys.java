/*
 * Seven fixed switch rows, each built once when the class loads by passing a settings field, a
 * label and an empty third text to PrivacySettingTexts.entry. The rows are reached only through
 * these static fields.
 */
package unnamed;

/** Plain switch rows placed between the groups of the menu. */
public final class SharedKeys {
    public static final BooleanSetting PRIMARY_EXTRA = PrivacySettingTexts.entry(UiSettings.enableEnterForumWebFilter, "进吧页网页广告", "");
    public static final BooleanSetting EXTENSION_FIRST = PrivacySettingTexts.entry(ThreadSettings.commentAvatarDirectProfile, "点击评论头像直达主页", "");
    public static final BooleanSetting EXTENSION_SECOND = PrivacySettingTexts.entry(ThreadSettings.enableAutoLoadMore, "评论自动加载更多", "");
    public static final BooleanSetting EXTENSION_THIRD = PrivacySettingTexts.entry(UiSettings.openWebLinkInSystemBrowser, "网页链接使用系统浏览器打开", "");
    public static final BooleanSetting EXTENSION_LAST = PrivacySettingTexts.entry(ThreadSettings.disablePbGestureFontScale, "禁用帖子双指缩放字体", "");
    public static final BooleanSetting DISPLAY_FIRST = PrivacySettingTexts.entry(ThreadSettings.hideInputMemeBar, "隐藏输入框表情栏", "");
    public static final BooleanSetting DISPLAY_SECOND = PrivacySettingTexts.entry(ThreadSettings.hidePbTopEnterBar, "隐藏帖子顶部进吧栏", "");

    /**
     * The private constructor keeps this a pure holder of constants.
     */
    private SharedKeys() {
    }
}
