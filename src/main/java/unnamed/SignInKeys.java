package unnamed;

/** Hidden-feature rows of auto sign-in and detailed logging; their actions show the sign-in result and save the log. */
public final class SignInKeys {
    public static final BooleanSetting RESULT = PrivacySettingTexts.entry(ProfileSettings.enableAutoSignIn, "自动签到", "启动贴吧时自动签到关注的吧");
    public static final BooleanSetting AFTER_RESULT = PrivacySettingTexts.entry(MessageSettings.defaultNotifyTab, "消息默认通知页", "");
    public static final BooleanSetting SAVE_LOG = PrivacySettingTexts.entry(UiSettings.enableDetailedLogging, "详细日志", "");

    private SignInKeys() {
    }
}
