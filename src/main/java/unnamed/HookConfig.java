/*
 * Builds settings snapshots from SharedPreferences and publishes them through volatile static
 * fields that hook code reads without locking. Values go from the preference file through the
 * items registered in SymbolTable.symbolMap into load, which falls back to UiUtils.defaultConfig()
 * per key and returns a SettingsSnapshot. load does not publish that snapshot itself; it becomes
 * live only through setCurrent, which also reconfigures HookLogger. isFeatureEnabled bypasses the
 * snapshot and reads one boolean straight from prefs, and saveReport writes the scan report to the
 * host's files directory.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The live settings: the current snapshot, the module's SharedPreferences and the host app. The
 * snapshot is rebuilt from the preference items whenever the preferences change.
 */
public final class HookConfig {
    /**
     * The single instance; its private constructor keeps it unique, and setCurrent locks on it.
     */
    public static final HookConfig INSTANCE = new HookConfig();

    /** Name of the module's SharedPreferences file inside the host app. */
    public static final String PREFS_NAME = "tbhook_settings";

    /**
     * Starts as the built-in defaults and is replaced whole by setCurrent, never mutated, so a
     * reader that copies it once sees one consistent set of values.
     */
    public static volatile SettingsSnapshot settings = UiUtils.defaultConfig();
    public static volatile Application context;
    public static volatile HostContext hostContext;
    /**
     * While this is null, isFeatureEnabled answers every key with its preference item's default.
     */
    public static volatile SharedPreferences prefs;

    /** "key=value" of every preference item in the current snapshot, for the scan report. */
    public static volatile List<String> telemetryKeys = Collections.emptyList();

    private HookConfig() {
    }

    public static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Publishing the snapshot and pushing its logging flag into HookLogger share one lock, so two
     * concurrent calls cannot leave the logger set from one snapshot while settings holds the
     * other.
     */
    public static void setCurrent(SettingsSnapshot snapshot) {
        synchronized (INSTANCE) {
            settings = snapshot;
            // The package name is passed as null until hostContext is set.
            HookLogger.applySettings(snapshot.isDetailedLoggingEnabled, hostContext != null ? hostContext.packageName : null);
        }
    }

    /** A boolean setting by key, with the default of its preference item. */
    public static boolean isFeatureEnabled(String key) {
        // Copying the volatile field once means the null check and the read below use the same
        // preferences object.
        SharedPreferences current = prefs;
        PreferenceItem item = (PreferenceItem) SymbolTable.symbolMap.get(key);
        // Only a default that is exactly Boolean.TRUE counts; an unregistered key or a non-Boolean
        // default falls back to false, so isFeatureEnabled("unknown") with no preferences returns
        // false.
        boolean fallback = item != null && Boolean.TRUE.equals(item.defaultValue);
        return current != null ? current.getBoolean(key, fallback) : fallback;
    }

    /** Writes the scan report to the module's file and, when asked, to the log. */
    public final void saveReport(Context ctx, String report, boolean log) {
        // FeatureInstaller-independent plain file named tbhook, opened without append, so each
        // save replaces the previous report.
        File file = new File(ctx.getFilesDir(), "tbhook");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            HookLogger.warn("[MainHook] scan report save failed: " + e.getMessage());
        }
        if (log) {
            // Each line is logged separately with the same prefix; split drops trailing empty
            // lines, so a report ending in "\n" logs no blank last entry.
            for (String line : report.split("\n")) {
                HookLogger.info("[MainHook] > " + line);
            }
        }
    }

    private static Object read(SharedPreferences p, String key, Object fallback) {
        PreferenceItem item = (PreferenceItem) SymbolTable.symbolMap.get(key);
        // A registered item reads with its own default, so the caller's fallback applies only to
        // keys missing from symbolMap; bool(p, "block_ad", d.isAdBlockEnabled) yields d's value
        // only in that case.
        return item != null ? item.read(p) : fallback;
    }

    private static boolean bool(SharedPreferences p, String key, boolean fallback) {
        // The item for the key must read a Boolean, otherwise the unboxing cast throws and load
        // fails.
        return (Boolean) read(p, key, fallback);
    }

    private static int number(SharedPreferences p, String key, int fallback) {
        // Any Number is accepted and narrowed with intValue, so a stored long or float is
        // truncated to an int.
        return ((Number) read(p, key, fallback)).intValue();
    }

    /**
     * Builds a snapshot from the preference items of SymbolTable.symbolMap. A key without an item
     * keeps the value of UiUtils.defaultConfig().
     */
    public static SettingsSnapshot load(SharedPreferences p) {
        // d supplies every per-key fallback and the values that are not read from preferences at
        // all.
        SettingsSnapshot d = UiUtils.defaultConfig();
        LinkedHashSet<DefaultInitializer> toggles = new LinkedHashSet<>();
        // The LinkedHashSet keeps the enum's declaration order for the toggles whose item reads
        // true.
        for (DefaultInitializer toggle : DefaultInitializer.values()) {
            if ((Boolean) toggle.item.read(p)) {
                toggles.add(toggle);
            }
        }
        Set<String> userIds = new LinkedHashSet<>();
        // A stored String is parsed into profiles and only their userId values are kept, so
        // duplicate ids collapse into one; any other value, including null for an unregistered
        // key, keeps the default set.
        Object users = read(p, "filter_post_user_id_list", null);
        if (users instanceof String) {
            for (Object user : UserParser.parseUsers((String) users)) {
                userIds.add(((ProfileConfig) user).userId);
            }
        } else {
            userIds = d.postUserIdList;
        }
        // A stored String replaces the default thresholds with a new list built from the parsed
        // entries; otherwise the default list is used as is.
        Object thresholdText = read(p, "filter_post_model_score_thresholds", null);
        List thresholds = d.postModelScoreThresholds;
        if (thresholdText instanceof String) {
            thresholds = new ArrayList();
            for (Object threshold : FilterThresholdSaver.parseThresholds((String) thresholdText)) {
                thresholds.add(threshold);
            }
        }
        Object keywordText = read(p, "filter_post_forum_keyword_list", null);
        // Same rule as the thresholds: only a String value is parsed, anything else keeps the
        // default keyword list.
        List<String> keywords = keywordText instanceof String ? TextChangeAction.keywords((String) keywordText) : d.postForumKeywordList;
        // The four comment filter keys each fall back to the matching field of the default filter.
        CommentLevelFilterSettings commentFilter = new CommentLevelFilterSettings(
                bool(p, "enable_comment_level_filter", d.commentLevelFilter.enabled),
                number(p, "comment_filter_minimum_level", d.commentLevelFilter.minimumLevel),
                bool(p, "comment_filter_keep_with_replies", d.commentLevelFilter.keepWithReplies),
                bool(p, "comment_filter_skip_nested", d.commentLevelFilter.skipNested));
        // Arguments are positional and must follow the SettingsSnapshot constructor's order;
        // postModelScoreAutoPercentiles is always taken from the defaults, and the tab key, glass
        // and style values come from helpers that read p themselves, without a fallback from d.
        SettingsSnapshot snapshot = new SettingsSnapshot(
                bool(p, "restricted_features_unlocked", d.areRestrictedFeaturesUnlocked),
                bool(p, "block_ad", d.isAdBlockEnabled),
                bool(p, "block_ad_feed", d.isFeedAdBlockEnabled),
                bool(p, "block_ad_post_page", d.isPostPageAdBlockEnabled),
                bool(p, "block_ad_forum_page", d.isForumPageAdBlockEnabled),
                bool(p, "block_ad_strategy", d.isStrategyAdBlockEnabled),
                bool(p, "block_ad_search_box_text", d.isSearchBoxTextAdBlockEnabled),
                bool(p, "block_ad_home_top_bar", d.isHomeTopBarAdBlockEnabled),
                bool(p, "block_ad_mine_tab_web", d.isMineTabWebAdBlockEnabled),
                bool(p, "block_ad_home_side_bar_web", d.isHomeSideBarWebAdBlockEnabled),
                bool(p, "block_ad_home_bottom_easter_egg", d.isHomeBottomEasterEggAdBlockEnabled),
                bool(p, "simplify_home_tabs", d.isHomeTopTabsCustomEnabled),
                bool(p, "home_top_tab_material", d.isHomeTopTabMaterialEnabled),
                bool(p, "home_top_tab_recommend", d.isHomeTopTabRecommendEnabled),
                bool(p, "home_top_tab_live", d.isHomeTopTabLiveEnabled),
                bool(p, "home_top_tab_followed", d.isHomeTopTabFollowedEnabled),
                TabKeyResolver.loadHiddenKeys(p),
                bool(p, "home_top_tab_fixed_enabled", d.isHomeTopTabFixedEnabled),
                TabKeyResolver.toKeySet(TabKeyResolver.loadCustomOrder(p)),
                bool(p, "auto_hide_home_tabs", d.isHomeTabAutoHideEnabled),
                bool(p, "hide_home_tab_red_dot", d.isHomeTabRedDotHidden),
                bool(p, "hide_input_meme_bar", d.isInputMemeBarHidden),
                bool(p, "simplify_bottom_tabs", d.isBottomTabsCustomEnabled),
                bool(p, "bottom_tab_home", d.isBottomTabHomeEnabled),
                bool(p, "bottom_tab_enter_forum", d.isBottomTabEnterForumEnabled),
                bool(p, "bottom_tab_retail_store", d.isBottomTabRetailStoreEnabled),
                bool(p, "bottom_tab_message", d.isBottomTabMessageEnabled),
                bool(p, "bottom_tab_mine", d.isBottomTabMineEnabled),
                bool(p, "enable_floating_bottom_bar", d.isFloatingBottomBarEnabled),
                LiquidGlassConfigLoader.load(p),
                bool(p, "enable_enter_forum_web_filter", d.isEnterForumWebFilterEnabled),
                bool(p, "open_web_link_in_system_browser", d.isOpenWebLinkInSystemBrowserEnabled),
                bool(p, "enable_home_native_glass", d.isHomeNativeGlassEnabled),
                bool(p, "enable_home_tab_dynamic_tint", d.isHomeTabDynamicTintEnabled),
                PathUtils.readStyle(p, PathUtils.lightStyleKey),
                PathUtils.readStyle(p, PathUtils.darkStyleKey),
                bool(p, "disable_auto_refresh", d.isAutoRefreshDisabled),
                bool(p, "disable_pb_gesture_font_scale", d.isPbGestureFontScaleDisabled),
                bool(p, "enable_auto_load_more", d.isAutoLoadMoreEnabled),
                bool(p, "enable_free_copy", d.isFreeCopyEnabled),
                bool(p, "free_copy_post_body", d.isFreeCopyPostBodyEnabled),
                bool(p, "free_copy_post_long_press", d.isFreeCopyPostLongPressEnabled),
                bool(p, "free_copy_comment_injection", d.isFreeCopyCommentInjectionEnabled),
                bool(p, "free_copy_comment_dialog", d.isFreeCopyCommentDialogEnabled),
                bool(p, "enable_pb_like_auto_reply", d.isPbLikeAutoReplyEnabled),
                bool(p, "comment_avatar_direct_profile", d.isCommentAvatarDirectProfileEnabled),
                (String) read(p, "pb_like_auto_reply_text", d.pbLikeAutoReplyText),
                bool(p, "verify_reply_after_post", d.isReplyVisibilityProbeEnabled),
                number(p, "reply_visibility_probe_max_attempts", d.replyVisibilityProbeMaxAttempts),
                number(p, "reply_visibility_probe_interval_ms", d.replyVisibilityProbeIntervalMs),
                bool(p, "default_notify_tab", d.isDefaultNotifyTabEnabled),
                toggles,
                bool(p, "enable_auto_sign_in", d.isAutoSignInEnabled),
                bool(p, "clean_share_tracking_params", d.isCleanShareTrackingParamsEnabled),
                bool(p, "enable_custom_post_filter", d.isCustomPostFilterEnabled),
                bool(p, "disable_ad_sdk_components", d.isAdSdkComponentsDisabled),
                bool(p, "disable_video_preload", d.isVideoPreloadDisabled),
                bool(p, "disable_yy_background", d.isYyBackgroundDisabled),
                bool(p, "disable_swan_preload", d.isSwanPreloadDisabled),
                bool(p, "enable_performance_optimization", d.isPerformanceOptimizationEnabled),
                bool(p, "force_host_performance_flags", d.isCookieSyncDedupEnabled),
                bool(p, "enable_private_read_receipt_invisible", d.isPrivateReadReceiptInvisibleEnabled),
                bool(p, "filter_post_vote", d.isPostVoteFilterEnabled),
                bool(p, "filter_post_video", d.isPostVideoFilterEnabled),
                bool(p, "filter_post_reply", d.isPostReplyFilterEnabled),
                bool(p, "filter_post_hot", d.isPostHotFilterEnabled),
                bool(p, "filter_post_goods", d.isPostGoodsFilterEnabled),
                bool(p, "filter_post_game_booking", d.isPostGameBookingFilterEnabled),
                bool(p, "filter_post_help", d.isPostHelpFilterEnabled),
                bool(p, "filter_post_score", d.isPostScoreFilterEnabled),
                bool(p, "filter_post_lottery", d.isPostLotteryFilterEnabled),
                bool(p, "filter_post_live", d.isPostLiveFilterEnabled),
                bool(p, "filter_post_recommend_forum", d.isPostRecommendForumFilterEnabled),
                bool(p, "filter_post_unfollowed_forum", d.isPostUnfollowedForumFilterEnabled),
                bool(p, "filter_post_forum_keyword", d.isPostForumKeywordFilterEnabled),
                keywords,
                bool(p, "filter_post_model_score", d.isPostModelScoreFilterEnabled),
                thresholds,
                d.postModelScoreAutoPercentiles,
                number(p, "filter_post_model_score_stats_post_limit", d.postModelScoreStatsPostLimit),
                bool(p, "enable_detailed_logging", d.isDetailedLoggingEnabled),
                commentFilter,
                bool(p, "comment_filter_shortcut", d.isCommentShortcutEnabled),
                bool(p, "filter_post_user_id", d.isPostUserIdFilterEnabled),
                userIds,
                bool(p, "hide_pb_top_enter_bar", d.isPbTopEnterBarHidden));
        // Rebuilt from every registered item in symbolMap order, reading each value from p again,
        // and published even though the snapshot itself is not made current here.
        ArrayList<String> keys = new ArrayList<>();
        for (Object item : SymbolTable.symbolMap.values()) {
            PreferenceItem preference = (PreferenceItem) item;
            keys.add(preference.key + "=" + preference.read(p));
        }
        telemetryKeys = keys;
        return snapshot;
    }
}
