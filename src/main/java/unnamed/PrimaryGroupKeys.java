/*
 * Builds the ad-block settings rows as static constants, set when the class is first loaded. Each
 * row comes from PrivacySettingTexts.entry, given an AdSettings switch, a title and a summary
 * text.
 */
package unnamed;

/** Menu rows of the ad-block group: the master switch and its nine parts. */
public final class PrimaryGroupKeys {
    /**
     * The group row's summary tells the user to tap the right-hand button to choose which ad
     * places to block.
     */
    public static final BooleanSetting GROUP = PrivacySettingTexts.entry(AdSettings.blockAd, "屏蔽广告", "点击右侧按钮选择屏蔽的广告位置");
    /**
     * In order, the nine part rows cover home feed, post page, forum page, strategy, search box
     * text, home top bar, my-page web, home sidebar web and home bottom easter-egg ads.
     */
    public static final BooleanSetting FIRST = PrivacySettingTexts.entry(AdSettings.blockAdFeed, "首页信息流广告", "");
    public static final BooleanSetting SECOND = PrivacySettingTexts.entry(AdSettings.blockAdPostPage, "帖子页广告", "");
    public static final BooleanSetting THIRD = PrivacySettingTexts.entry(AdSettings.blockAdForumPage, "吧页面广告", "");
    public static final BooleanSetting FOURTH = PrivacySettingTexts.entry(AdSettings.blockAdStrategy, "策略广告", "");
    public static final BooleanSetting FIFTH = PrivacySettingTexts.entry(AdSettings.blockAdSearchBoxText, "搜索框文字广告", "");
    public static final BooleanSetting SIXTH = PrivacySettingTexts.entry(AdSettings.blockAdHomeTopBar, "首页顶栏广告", "");
    public static final BooleanSetting SEVENTH = PrivacySettingTexts.entry(AdSettings.blockAdMineTabWeb, "我的页网页广告", "");
    public static final BooleanSetting EIGHTH = PrivacySettingTexts.entry(AdSettings.blockAdHomeSideBarWeb, "首页侧边栏网页广告", "");
    public static final BooleanSetting NINTH = PrivacySettingTexts.entry(AdSettings.blockAdHomeBottomEasterEgg, "首页底部彩蛋广告", "");

    /**
     * The private constructor leaves only the static rows for use.
     */
    private PrimaryGroupKeys() {
    }
}
