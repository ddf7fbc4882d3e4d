package unnamed;

public final class PrivacySettingTexts {
    public static final PrivacySettingTexts INSTANCE = new PrivacySettingTexts();
    /**
     * Built once at class load as one newline-joined string. The list order is the order in which
     * the lines appear.
     */
    public static final String settingDescriptions = CollectionUtils.joinToString(CollectionUtils.listOf(new String[]{"启动画面跟随系统深色模式（需在启用系统界面作用域并重启系统界面或设备）", "屏蔽帖子底部热点/进吧组件", "自由复制", "吧页面禁止自动展开", "图片添加原生分享功能", "屏蔽更新升级弹窗", "屏蔽首页浏览方式切换提示", "屏蔽首赞弹窗", "屏蔽开启通知引导", "收藏搜索", "浏览历史搜索", "禁用最后一张图左滑跳转", "消息默认通知页", "安全分享", "阻止设备标识文件读写（CUID / UUID）", "阻断崩溃与异常上报"}), "\n", null, null, 62);

    public static String formatConfirmCountdown(int seconds) {
        return "确认 (" + seconds + "s)";
    }

    /**
     * Zero maps to the default label. Positives get an explicit plus, and negatives keep their
     * minus from valueOf, so 3 gives "+3" and -2 gives "-2".
     */
    public static String formatOffset(int offset) {
        if (offset == 0) {
            return "默认";
        }
        if (offset <= 0) {
            return String.valueOf(offset);
        }
        return "+" + offset;
    }

    public static String formatConfirmTimer(int seconds) {
        return "确认 (" + seconds + "s)";
    }

    /**
     * A stored switch with its label and description for a row of the settings menu; the key and
     * the default stay those of the stored setting.
     */
    public static BooleanSetting entry(PreferenceItem setting, String label, String description) {
        return new BooleanSetting(setting.key, (Boolean) setting.defaultValue, ModuleMode.SWITCH, setting.targetName,
                new SwitchPresentation(label, description));
    }
}
