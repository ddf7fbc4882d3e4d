/*
 * Binds the performance group's master switch and five sub-switches from AdSettings to their menu
 * titles. Only the master row has a hint; the others pass an empty one.
 */
package unnamed;

/** Menu rows of the performance group (hidden features): the master switch and its five parts. */
public final class ExtraGroupKeys {
    /**
     * The hint tells the user to tap the right-side button to choose the optimization items.
     */
    public static final BooleanSetting GROUP = PrivacySettingTexts.entry(AdSettings.enablePerformanceOptimization, "性能优化", "点击右侧按钮选择优化项");
    public static final BooleanSetting FIRST = PrivacySettingTexts.entry(AdSettings.disableAdSdkComponents, "禁用广告 SDK 组件", "");
    public static final BooleanSetting SECOND = PrivacySettingTexts.entry(AdSettings.disableVideoPreload, "禁用视频预加载", "");
    public static final BooleanSetting THIRD = PrivacySettingTexts.entry(AdSettings.disableYyBackground, "禁用直播后台服务", "");
    public static final BooleanSetting FOURTH = PrivacySettingTexts.entry(AdSettings.disableSwanPreload, "禁用小程序预加载", "");
    public static final BooleanSetting FIFTH = PrivacySettingTexts.entry(AdSettings.forceHostPerformanceFlags, "开启宿主性能开关", "");

    private ExtraGroupKeys() {
    }
}
