/*
 * Three hidden-feature rows that pair switches from thread, message and UI settings with menu
 * titles. Two of them have hints pointing to a right-side settings button.
 */
package unnamed;

/** Hidden-feature rows of the extension section. */
public final class ExtraKeys {
    public static final BooleanSetting LEADING = PrivacySettingTexts.entry(ThreadSettings.verifyReplyAfterPost, "评论检测", "发布评论后检测评论是否可见，点击右侧按钮设置检测参数");
    public static final BooleanSetting TRAILING = PrivacySettingTexts.entry(MessageSettings.enablePrivateReadReceiptInvisible, "私信已读隐身", "");
    public static final BooleanSetting ACTION = PrivacySettingTexts.entry(UiSettings.enableFloatingBottomBar, "悬浮底栏", "点击右侧按钮设置底栏样式");

    private ExtraKeys() {
    }
}
