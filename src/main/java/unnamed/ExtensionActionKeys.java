package unnamed;

/** Row of the like auto-reply, whose action edits the reply text. */
public final class ExtensionActionKeys {
    public static final BooleanSetting ENTRY = PrivacySettingTexts.entry(ThreadSettings.enablePbLikeAutoReply, "快捷回复", "点赞帖子后自动发送回复，点击右侧按钮编辑回复内容");

    private ExtensionActionKeys() {
    }
}
