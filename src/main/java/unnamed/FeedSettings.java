/*
 * Declares the custom post filter's master switch and fifteen per-kind filters. Each is stored
 * under a key spelled like its own name and is off by default; items lists all sixteen in
 * declaration order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Custom post filter switches of the feed. */
public abstract class FeedSettings {
    /**
     * FeedAdKeys ties this key to the template key getter, the payload getter and the data list
     * field symbols, so the filter needs all three resolved.
     */
    public static final BooleanSetting enableCustomPostFilter = new BooleanSetting("enable_custom_post_filter", false, ModuleMode.SWITCH, "enable_custom_post_filter");
    /**
     * Like every switch here, both key strings are identical and the default is false.
     */
    public static final BooleanSetting filterPostVote = new BooleanSetting("filter_post_vote", false, ModuleMode.SWITCH, "filter_post_vote");
    public static final BooleanSetting filterPostVideo = new BooleanSetting("filter_post_video", false, ModuleMode.SWITCH, "filter_post_video");
    public static final BooleanSetting filterPostReply = new BooleanSetting("filter_post_reply", false, ModuleMode.SWITCH, "filter_post_reply");
    public static final BooleanSetting filterPostHot = new BooleanSetting("filter_post_hot", false, ModuleMode.SWITCH, "filter_post_hot");
    public static final BooleanSetting filterPostGoods = new BooleanSetting("filter_post_goods", false, ModuleMode.SWITCH, "filter_post_goods");
    public static final BooleanSetting filterPostGameBooking = new BooleanSetting("filter_post_game_booking", false, ModuleMode.SWITCH, "filter_post_game_booking");
    public static final BooleanSetting filterPostHelp = new BooleanSetting("filter_post_help", false, ModuleMode.SWITCH, "filter_post_help");
    public static final BooleanSetting filterPostScore = new BooleanSetting("filter_post_score", false, ModuleMode.SWITCH, "filter_post_score");
    public static final BooleanSetting filterPostLottery = new BooleanSetting("filter_post_lottery", false, ModuleMode.SWITCH, "filter_post_lottery");
    public static final BooleanSetting filterPostLive = new BooleanSetting("filter_post_live", false, ModuleMode.SWITCH, "filter_post_live");
    public static final BooleanSetting filterPostRecommendForum = new BooleanSetting("filter_post_recommend_forum", false, ModuleMode.SWITCH, "filter_post_recommend_forum");
    public static final BooleanSetting filterPostUnfollowedForum = new BooleanSetting("filter_post_unfollowed_forum", false, ModuleMode.SWITCH, "filter_post_unfollowed_forum");
    public static final BooleanSetting filterPostForumKeyword = new BooleanSetting("filter_post_forum_keyword", false, ModuleMode.SWITCH, "filter_post_forum_keyword");
    public static final BooleanSetting filterPostUserId = new BooleanSetting("filter_post_user_id", false, ModuleMode.SWITCH, "filter_post_user_id");
    /**
     * This switch filters by the model score read from a feed card, unlike the other per-kind
     * switches.
     */
    public static final BooleanSetting filterPostModelScore = new BooleanSetting("filter_post_model_score", false, ModuleMode.SWITCH, "filter_post_model_score");

    /**
     * Arrays.asList gives a fixed-size list. A new switch must be added here too, or anything that
     * iterates items will leave it out.
     */
    public static final List items = Arrays.asList(new PreferenceItem[]{enableCustomPostFilter, filterPostVote, filterPostVideo, filterPostReply, filterPostHot, filterPostGoods, filterPostGameBooking, filterPostHelp, filterPostScore, filterPostLottery, filterPostLive, filterPostRecommendForum, filterPostUnfollowedForum, filterPostForumKeyword, filterPostUserId, filterPostModelScore});
}
