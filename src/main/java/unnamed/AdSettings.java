/*
 * Declares the ad-block and performance switches as BooleanSetting constants and collects them in
 * items. Each one is built from its key, a default, ModuleMode.SWITCH and the same key again as
 * the last argument. Every switch starts off except cleanShareTrackingParams, which defaults to
 * true.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Ad-block switches. */
public abstract class AdSettings {
    /**
     * The first ten switches, blockAd through blockAdHomeBottomEasterEgg, share the block_ad key
     * prefix. Each key string is written twice, so a rename has to change both copies.
     */
    public static final BooleanSetting blockAd = new BooleanSetting("block_ad", false, ModuleMode.SWITCH, "block_ad");
    public static final BooleanSetting blockAdFeed = new BooleanSetting("block_ad_feed", false, ModuleMode.SWITCH, "block_ad_feed");
    public static final BooleanSetting blockAdPostPage = new BooleanSetting("block_ad_post_page", false, ModuleMode.SWITCH, "block_ad_post_page");
    public static final BooleanSetting blockAdForumPage = new BooleanSetting("block_ad_forum_page", false, ModuleMode.SWITCH, "block_ad_forum_page");
    public static final BooleanSetting blockAdStrategy = new BooleanSetting("block_ad_strategy", false, ModuleMode.SWITCH, "block_ad_strategy");
    public static final BooleanSetting blockAdSearchBoxText = new BooleanSetting("block_ad_search_box_text", false, ModuleMode.SWITCH, "block_ad_search_box_text");
    public static final BooleanSetting blockAdHomeTopBar = new BooleanSetting("block_ad_home_top_bar", false, ModuleMode.SWITCH, "block_ad_home_top_bar");
    public static final BooleanSetting blockAdMineTabWeb = new BooleanSetting("block_ad_mine_tab_web", false, ModuleMode.SWITCH, "block_ad_mine_tab_web");
    public static final BooleanSetting blockAdHomeSideBarWeb = new BooleanSetting("block_ad_home_side_bar_web", false, ModuleMode.SWITCH, "block_ad_home_side_bar_web");
    public static final BooleanSetting blockAdHomeBottomEasterEgg = new BooleanSetting("block_ad_home_bottom_easter_egg", false, ModuleMode.SWITCH, "block_ad_home_bottom_easter_egg");
    /**
     * Four disable_ switches come next, then the two performance switches, and all of them default
     * to false.
     */
    public static final BooleanSetting disableAdSdkComponents = new BooleanSetting("disable_ad_sdk_components", false, ModuleMode.SWITCH, "disable_ad_sdk_components");
    public static final BooleanSetting disableVideoPreload = new BooleanSetting("disable_video_preload", false, ModuleMode.SWITCH, "disable_video_preload");
    public static final BooleanSetting disableYyBackground = new BooleanSetting("disable_yy_background", false, ModuleMode.SWITCH, "disable_yy_background");
    public static final BooleanSetting disableSwanPreload = new BooleanSetting("disable_swan_preload", false, ModuleMode.SWITCH, "disable_swan_preload");
    public static final BooleanSetting enablePerformanceOptimization = new BooleanSetting("enable_performance_optimization", false, ModuleMode.SWITCH, "enable_performance_optimization");
    public static final BooleanSetting forceHostPerformanceFlags = new BooleanSetting("force_host_performance_flags", false, ModuleMode.SWITCH, "force_host_performance_flags");
    /**
     * The only switch whose default is true.
     */
    public static final BooleanSetting cleanShareTrackingParams = new BooleanSetting("clean_share_tracking_params", true, ModuleMode.SWITCH, "clean_share_tracking_params");

    /**
     * Static fields initialize in textual order, so items must stay below the constants; placed
     * above them, it would capture nulls. Arrays.asList gives a fixed-size list over this array,
     * and a new switch is listed only once it is added here by hand (17 entries now).
     */
    public static final List items = Arrays.asList(new PreferenceItem[]{blockAd, blockAdFeed, blockAdPostPage, blockAdForumPage, blockAdStrategy, blockAdSearchBoxText, blockAdHomeTopBar, blockAdMineTabWeb, blockAdHomeSideBarWeb, blockAdHomeBottomEasterEgg, disableAdSdkComponents, disableVideoPreload, disableYyBackground, disableSwanPreload, enablePerformanceOptimization, forceHostPerformanceFlags, cleanShareTrackingParams});
}
