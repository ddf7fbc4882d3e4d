/*
 * Holds the menu rows of the custom home feed filter, each made by PrivacySettingTexts.entry from
 * one FeedSettings flag plus a title and a hint line. GROUP is the master switch; the other rows
 * are the post categories and rules it covers. The rows whose hint asks the user to tap the
 * right-hand button (GROUP, OPTIONAL, THIRTEENTH, FOURTEENTH) are those with a further editor; for
 * the last three, SettingsActions keeps matching actions.
 */
package unnamed;

/** Menu rows of the custom feed filter ("首页推荐自定义屏蔽"): the master switch and its categories. */
public final class SecondaryGroupKeys {
    /**
     * All fields are built once, in declaration order, when the class first loads, so each row is
     * a single shared instance.
     */
    public static final BooleanSetting GROUP = PrivacySettingTexts.entry(FeedSettings.enableCustomPostFilter, "首页推荐自定义屏蔽", "点击右侧按钮选择屏蔽的帖子类型");
    /**
     * Rows with an empty hint are plain on/off category filters.
     */
    public static final BooleanSetting FIRST = PrivacySettingTexts.entry(FeedSettings.filterPostVote, "投票帖", "");
    public static final BooleanSetting SECOND = PrivacySettingTexts.entry(FeedSettings.filterPostVideo, "视频帖", "");
    public static final BooleanSetting THIRD = PrivacySettingTexts.entry(FeedSettings.filterPostReply, "回复推荐帖", "");
    public static final BooleanSetting FOURTH = PrivacySettingTexts.entry(FeedSettings.filterPostGoods, "带货帖", "");
    public static final BooleanSetting FIFTH = PrivacySettingTexts.entry(FeedSettings.filterPostGameBooking, "游戏预约帖", "");
    public static final BooleanSetting SIXTH = PrivacySettingTexts.entry(FeedSettings.filterPostHelp, "求助帖", "");
    public static final BooleanSetting SEVENTH = PrivacySettingTexts.entry(FeedSettings.filterPostScore, "打分帖", "");
    public static final BooleanSetting EIGHTH = PrivacySettingTexts.entry(FeedSettings.filterPostLottery, "抽奖帖", "");
    public static final BooleanSetting NINTH = PrivacySettingTexts.entry(FeedSettings.filterPostLive, "直播帖", "");
    public static final BooleanSetting TENTH = PrivacySettingTexts.entry(FeedSettings.filterPostRecommendForum, "推荐进吧帖", "");
    public static final BooleanSetting ELEVENTH = PrivacySettingTexts.entry(FeedSettings.filterPostUnfollowedForum, "未关注吧的帖子", "");
    /**
     * OPTIONAL is declared between ELEVENTH and TWELFTH and blocks by model score; its button sets
     * the threshold.
     */
    public static final BooleanSetting OPTIONAL = PrivacySettingTexts.entry(FeedSettings.filterPostModelScore, "按模型分数屏蔽", "点击右侧按钮设置阈值");
    public static final BooleanSetting TWELFTH = PrivacySettingTexts.entry(FeedSettings.filterPostHot, "热门帖", "");
    public static final BooleanSetting THIRTEENTH = PrivacySettingTexts.entry(FeedSettings.filterPostForumKeyword, "按吧名屏蔽", "点击右侧按钮编辑关键词");
    public static final BooleanSetting FOURTEENTH = PrivacySettingTexts.entry(FeedSettings.filterPostUserId, "按用户屏蔽", "点击右侧按钮编辑用户");

    /**
     * Only the static rows are used; the class is never instantiated.
     */
    private SecondaryGroupKeys() {
    }
}
