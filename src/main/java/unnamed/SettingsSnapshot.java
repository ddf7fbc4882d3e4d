/*
 * Holds one immutable set of feature switches, lists and style values, all passed in through a
 * single positional constructor. That constructor also derives two objects from them: a post
 * filter rule set and a bottom tab configuration, each left null when its master switch is off.
 * The other methods only read the stored fields: a membership test on the simple toggle set, a
 * check for a non-empty glass style name, and value-based equals, hashCode and toString. Those
 * three walk the same fields in the same order and skip the two derived fields, so equality
 * depends only on the constructor inputs. Adding a field means updating the field list, the
 * constructor, equals, hashCode and toString together.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 设置项的不可变快照。
 */
public final class SettingsSnapshot {
    /**
     * Every field is public and final, so readers use the values directly and nothing can reassign
     * them after construction. Collections and nested objects are held by the references passed
     * in, so their contents stay fixed only as long as the caller does not change them.
     */
    public final boolean areRestrictedFeaturesUnlocked;
    /**
     * The ad-blocking switches below are independent booleans. This class stores each one as
     * given, and nothing here makes a per-area value depend on this master value.
     */
    public final boolean isAdBlockEnabled;
    public final boolean isFeedAdBlockEnabled;
    public final boolean isPostPageAdBlockEnabled;
    public final boolean isForumPageAdBlockEnabled;
    public final boolean isStrategyAdBlockEnabled;
    public final boolean isSearchBoxTextAdBlockEnabled;
    public final boolean isHomeTopBarAdBlockEnabled;
    public final boolean isMineTabWebAdBlockEnabled;
    public final boolean isHomeSideBarWebAdBlockEnabled;
    public final boolean isHomeBottomEasterEggAdBlockEnabled;
    /**
     * Home top tab switches. Unlike the bottom tabs, the constructor derives no config object from
     * them, so they reach readers only as raw fields.
     */
    public final boolean isHomeTopTabsCustomEnabled;
    public final boolean isHomeTopTabMaterialEnabled;
    public final boolean isHomeTopTabRecommendEnabled;
    public final boolean isHomeTopTabLiveEnabled;
    public final boolean isHomeTopTabFollowedEnabled;
    /**
     * equals compares this set through ObjectUtils.areEqual rather than a direct equals call.
     * hashCode, however, calls hashCode on it directly, so any snapshot that gets hashed needs
     * this set non-null.
     */
    public final Set<String> homeTopTabDisabledKeys;
    public final boolean isHomeTopTabFixedEnabled;
    /**
     * Handled like homeTopTabDisabledKeys: compared through ObjectUtils.areEqual and hashed
     * directly. As a Set its equality ignores element order, so {a, b} and {b, a} count as the
     * same configuration.
     */
    public final Set<String> homeTopTabFixedKeys;
    public final boolean isHomeTabAutoHideEnabled;
    public final boolean isHomeTabRedDotHidden;
    public final boolean isInputMemeBarHidden;
    /**
     * These five switches, in this order, are passed to BottomTabConfig when
     * isBottomTabsCustomEnabled is true. Otherwise they are still stored, compared and hashed, but
     * produce no config.
     */
    public final boolean isBottomTabsCustomEnabled;
    public final boolean isBottomTabHomeEnabled;
    public final boolean isBottomTabEnterForumEnabled;
    public final boolean isBottomTabRetailStoreEnabled;
    public final boolean isBottomTabMessageEnabled;
    public final boolean isBottomTabMineEnabled;
    public final boolean isFloatingBottomBarEnabled;

    /**
     * Compared with equals and hashed with hashCode without a null check, so it must be non-null
     * for either method to work.
     */
    public final BottomTabLiquidGlassConfig bottomTabLiquidGlass;

    public final boolean isEnterForumWebFilterEnabled;
    public final boolean isOpenWebLinkInSystemBrowserEnabled;
    public final boolean isHomeNativeGlassEnabled;
    public final boolean isHomeTabDynamicTintEnabled;
    /**
     * equals and hashCode dereference both the light and dark styles, so neither may be null for
     * those calls. hasNativeGlassStyle looks only at their name fields.
     */
    public final NativeGlassStyle homeNativeGlassLightStyle;
    public final NativeGlassStyle homeNativeGlassDarkStyle;
    public final boolean isAutoRefreshDisabled;
    public final boolean isPbGestureFontScaleDisabled;
    public final boolean isAutoLoadMoreEnabled;
    public final boolean isFreeCopyEnabled;
    public final boolean isFreeCopyPostBodyEnabled;
    public final boolean isFreeCopyPostLongPressEnabled;
    public final boolean isFreeCopyCommentInjectionEnabled;
    public final boolean isFreeCopyCommentDialogEnabled;
    public final boolean isPbLikeAutoReplyEnabled;
    public final boolean isCommentAvatarDirectProfileEnabled;
    /**
     * equals calls equals on this text and hashCode calls hashCode on it, so it must be non-null.
     * Comparison is by exact, case-sensitive string content.
     */
    public final String pbLikeAutoReplyText;
    public final boolean isReplyVisibilityProbeEnabled;
    /**
     * Stored as given with no range check here. equals compares the exact int, so 3 and 4 attempts
     * make different snapshots even when the probe switch is off.
     */
    public final int replyVisibilityProbeMaxAttempts;
    /**
     * Also stored unchecked: a zero or negative value passes through to readers unchanged and
     * takes part in equals and hashCode like any other value.
     */
    public final int replyVisibilityProbeIntervalMs;
    public final boolean isDefaultNotifyTabEnabled;
    /**
     * containsSimpleToggle queries this set. Membership follows DefaultInitializer's own equals
     * and hashCode, and equals compares the whole set by content.
     */
    public final Set<DefaultInitializer> simpleToggles;
    public final boolean isAutoSignInEnabled;
    public final boolean isCleanShareTrackingParamsEnabled;
    /**
     * Master switch for postFilterConfig. When it is false the constructor sets that field to null
     * whatever the individual post filter switches below say.
     */
    public final boolean isCustomPostFilterEnabled;
    public final boolean isAdSdkComponentsDisabled;
    public final boolean isVideoPreloadDisabled;
    public final boolean isYyBackgroundDisabled;
    public final boolean isSwanPreloadDisabled;
    public final boolean isPerformanceOptimizationEnabled;
    public final boolean isCookieSyncDedupEnabled;
    public final boolean isPrivateReadReceiptInvisibleEnabled;
    /**
     * Each post filter switch goes to FilterConfig unchanged, except the keyword and user ID
     * switches, which are first combined with a check that their list is non-empty.
     */
    public final boolean isPostVoteFilterEnabled;
    public final boolean isPostVideoFilterEnabled;
    public final boolean isPostReplyFilterEnabled;
    public final boolean isPostGoodsFilterEnabled;
    public final boolean isPostGameBookingFilterEnabled;
    public final boolean isPostHelpFilterEnabled;
    public final boolean isPostScoreFilterEnabled;
    public final boolean isPostLotteryFilterEnabled;
    public final boolean isPostLiveFilterEnabled;
    public final boolean isPostRecommendForumFilterEnabled;
    public final boolean isPostUnfollowedForumFilterEnabled;
    public final boolean isPostForumKeywordFilterEnabled;
    /**
     * A List, so equals and hashCode depend on order: ["a", "b"] and ["b", "a"] give unequal
     * snapshots. The constructor calls isEmpty on it only when both the custom filter and the
     * keyword switch are true, but equals and hashCode always dereference it.
     */
    public final List<String> postForumKeywordList;
    public final boolean isPostUserIdFilterEnabled;
    /**
     * A Set, so element order does not affect equality. The constructor checks isEmpty only when
     * both the custom filter and the user ID switch are true; with the switch on and an empty set,
     * FilterConfig receives false for the user ID rule.
     */
    public final Set<String> postUserIdList;
    public final boolean isPostModelScoreFilterEnabled;
    /**
     * Unlike the keyword and user ID lists, this list goes to FilterConfig together with
     * isPostModelScoreFilterEnabled without any emptiness check. As a List, its order matters for
     * equality.
     */
    public final List<ScoreThreshold> postModelScoreThresholds;
    /**
     * Stored, compared and hashed, but not used to build postFilterConfig. Map equality compares
     * key-value pairs regardless of insertion order. The Double values compare through
     * Double.equals, so 0.0 and -0.0 differ and NaN matches NaN.
     */
    public final Map<Integer, Double> postModelScoreAutoPercentiles;
    /**
     * A plain int that is stored without checks and compared exactly. It is not passed to
     * FilterConfig.
     */
    public final int postModelScoreStatsPostLimit;
    public final boolean isDetailedLoggingEnabled;
    /**
     * Compared and hashed through its own equals and hashCode without a null check.
     */
    public final CommentLevelFilterSettings commentLevelFilter;
    public final boolean isCommentShortcutEnabled;
    public final boolean isPbTopEnterBarHidden;
    /**
     * Declared last among the fields, but it is the fourth post filter parameter, right after
     * isPostReplyFilterEnabled, and goes to FilterConfig in that position. equals, hashCode and
     * toString also handle it there. Positional callers must follow the constructor's order, not
     * this declaration order.
     */
    public final boolean isPostHotFilterEnabled;

    /** 由帖子过滤开关构建的规则；未开启自定义过滤或没有生效规则时为 null。 */
    public final FilterConfig postFilterConfig;

    /** 底栏 Tab 配置；未开启底栏自定义时为 null。 */
    public final BottomTabConfig bottomTabConfig;

    /**
     * Takes every value positionally. In places the parameter order differs from the field
     * declaration order: isPostHotFilterEnabled, isPostUserIdFilterEnabled and postUserIdList sit
     * elsewhere. Two swapped booleans of the same type therefore compile without complaint. All
     * plain fields are assigned first, then the two derived fields are built. The derivation reads
     * the parameters, not the fields, so reordering the assignments does not change it.
     */
    public SettingsSnapshot(
            boolean areRestrictedFeaturesUnlocked,
            boolean isAdBlockEnabled,
            boolean isFeedAdBlockEnabled,
            boolean isPostPageAdBlockEnabled,
            boolean isForumPageAdBlockEnabled,
            boolean isStrategyAdBlockEnabled,
            boolean isSearchBoxTextAdBlockEnabled,
            boolean isHomeTopBarAdBlockEnabled,
            boolean isMineTabWebAdBlockEnabled,
            boolean isHomeSideBarWebAdBlockEnabled,
            boolean isHomeBottomEasterEggAdBlockEnabled,
            boolean isHomeTopTabsCustomEnabled,
            boolean isHomeTopTabMaterialEnabled,
            boolean isHomeTopTabRecommendEnabled,
            boolean isHomeTopTabLiveEnabled,
            boolean isHomeTopTabFollowedEnabled,
            Set<String> homeTopTabDisabledKeys,
            boolean isHomeTopTabFixedEnabled,
            Set<String> homeTopTabFixedKeys,
            boolean isHomeTabAutoHideEnabled,
            boolean isHomeTabRedDotHidden,
            boolean isInputMemeBarHidden,
            boolean isBottomTabsCustomEnabled,
            boolean isBottomTabHomeEnabled,
            boolean isBottomTabEnterForumEnabled,
            boolean isBottomTabRetailStoreEnabled,
            boolean isBottomTabMessageEnabled,
            boolean isBottomTabMineEnabled,
            boolean isFloatingBottomBarEnabled,
            BottomTabLiquidGlassConfig bottomTabLiquidGlass,
            boolean isEnterForumWebFilterEnabled,
            boolean isOpenWebLinkInSystemBrowserEnabled,
            boolean isHomeNativeGlassEnabled,
            boolean isHomeTabDynamicTintEnabled,
            NativeGlassStyle homeNativeGlassLightStyle,
            NativeGlassStyle homeNativeGlassDarkStyle,
            boolean isAutoRefreshDisabled,
            boolean isPbGestureFontScaleDisabled,
            boolean isAutoLoadMoreEnabled,
            boolean isFreeCopyEnabled,
            boolean isFreeCopyPostBodyEnabled,
            boolean isFreeCopyPostLongPressEnabled,
            boolean isFreeCopyCommentInjectionEnabled,
            boolean isFreeCopyCommentDialogEnabled,
            boolean isPbLikeAutoReplyEnabled,
            boolean isCommentAvatarDirectProfileEnabled,
            String pbLikeAutoReplyText,
            boolean isReplyVisibilityProbeEnabled,
            int replyVisibilityProbeMaxAttempts,
            int replyVisibilityProbeIntervalMs,
            boolean isDefaultNotifyTabEnabled,
            Set<DefaultInitializer> simpleToggles,
            boolean isAutoSignInEnabled,
            boolean isCleanShareTrackingParamsEnabled,
            boolean isCustomPostFilterEnabled,
            boolean isAdSdkComponentsDisabled,
            boolean isVideoPreloadDisabled,
            boolean isYyBackgroundDisabled,
            boolean isSwanPreloadDisabled,
            boolean isPerformanceOptimizationEnabled,
            boolean isCookieSyncDedupEnabled,
            boolean isPrivateReadReceiptInvisibleEnabled,
            boolean isPostVoteFilterEnabled,
            boolean isPostVideoFilterEnabled,
            boolean isPostReplyFilterEnabled,
            boolean isPostHotFilterEnabled,
            boolean isPostGoodsFilterEnabled,
            boolean isPostGameBookingFilterEnabled,
            boolean isPostHelpFilterEnabled,
            boolean isPostScoreFilterEnabled,
            boolean isPostLotteryFilterEnabled,
            boolean isPostLiveFilterEnabled,
            boolean isPostRecommendForumFilterEnabled,
            boolean isPostUnfollowedForumFilterEnabled,
            boolean isPostForumKeywordFilterEnabled,
            List<String> postForumKeywordList,
            boolean isPostModelScoreFilterEnabled,
            List<ScoreThreshold> postModelScoreThresholds,
            Map<Integer, Double> postModelScoreAutoPercentiles,
            int postModelScoreStatsPostLimit,
            boolean isDetailedLoggingEnabled,
            CommentLevelFilterSettings commentLevelFilter,
            boolean isCommentShortcutEnabled,
            boolean isPostUserIdFilterEnabled,
            Set<String> postUserIdList,
            boolean isPbTopEnterBarHidden
    ) {
        // References and primitives are assigned as passed, with no copies or validation. A caller
        // that later changes a passed set, list or map changes what this snapshot reports, how it
        // compares and what hashCode returns.
        this.areRestrictedFeaturesUnlocked = areRestrictedFeaturesUnlocked;
        this.isAdBlockEnabled = isAdBlockEnabled;
        this.isFeedAdBlockEnabled = isFeedAdBlockEnabled;
        this.isPostPageAdBlockEnabled = isPostPageAdBlockEnabled;
        this.isForumPageAdBlockEnabled = isForumPageAdBlockEnabled;
        this.isStrategyAdBlockEnabled = isStrategyAdBlockEnabled;
        this.isSearchBoxTextAdBlockEnabled = isSearchBoxTextAdBlockEnabled;
        this.isHomeTopBarAdBlockEnabled = isHomeTopBarAdBlockEnabled;
        this.isMineTabWebAdBlockEnabled = isMineTabWebAdBlockEnabled;
        this.isHomeSideBarWebAdBlockEnabled = isHomeSideBarWebAdBlockEnabled;
        this.isHomeBottomEasterEggAdBlockEnabled = isHomeBottomEasterEggAdBlockEnabled;
        this.isHomeTopTabsCustomEnabled = isHomeTopTabsCustomEnabled;
        this.isHomeTopTabMaterialEnabled = isHomeTopTabMaterialEnabled;
        this.isHomeTopTabRecommendEnabled = isHomeTopTabRecommendEnabled;
        this.isHomeTopTabLiveEnabled = isHomeTopTabLiveEnabled;
        this.isHomeTopTabFollowedEnabled = isHomeTopTabFollowedEnabled;
        this.homeTopTabDisabledKeys = homeTopTabDisabledKeys;
        this.isHomeTopTabFixedEnabled = isHomeTopTabFixedEnabled;
        this.homeTopTabFixedKeys = homeTopTabFixedKeys;
        this.isHomeTabAutoHideEnabled = isHomeTabAutoHideEnabled;
        this.isHomeTabRedDotHidden = isHomeTabRedDotHidden;
        this.isInputMemeBarHidden = isInputMemeBarHidden;
        this.isBottomTabsCustomEnabled = isBottomTabsCustomEnabled;
        this.isBottomTabHomeEnabled = isBottomTabHomeEnabled;
        this.isBottomTabEnterForumEnabled = isBottomTabEnterForumEnabled;
        this.isBottomTabRetailStoreEnabled = isBottomTabRetailStoreEnabled;
        this.isBottomTabMessageEnabled = isBottomTabMessageEnabled;
        this.isBottomTabMineEnabled = isBottomTabMineEnabled;
        this.isFloatingBottomBarEnabled = isFloatingBottomBarEnabled;
        this.bottomTabLiquidGlass = bottomTabLiquidGlass;
        this.isEnterForumWebFilterEnabled = isEnterForumWebFilterEnabled;
        this.isOpenWebLinkInSystemBrowserEnabled = isOpenWebLinkInSystemBrowserEnabled;
        this.isHomeNativeGlassEnabled = isHomeNativeGlassEnabled;
        this.isHomeTabDynamicTintEnabled = isHomeTabDynamicTintEnabled;
        this.homeNativeGlassLightStyle = homeNativeGlassLightStyle;
        this.homeNativeGlassDarkStyle = homeNativeGlassDarkStyle;
        this.isAutoRefreshDisabled = isAutoRefreshDisabled;
        this.isPbGestureFontScaleDisabled = isPbGestureFontScaleDisabled;
        this.isAutoLoadMoreEnabled = isAutoLoadMoreEnabled;
        this.isFreeCopyEnabled = isFreeCopyEnabled;
        this.isFreeCopyPostBodyEnabled = isFreeCopyPostBodyEnabled;
        this.isFreeCopyPostLongPressEnabled = isFreeCopyPostLongPressEnabled;
        this.isFreeCopyCommentInjectionEnabled = isFreeCopyCommentInjectionEnabled;
        this.isFreeCopyCommentDialogEnabled = isFreeCopyCommentDialogEnabled;
        this.isPbLikeAutoReplyEnabled = isPbLikeAutoReplyEnabled;
        this.isCommentAvatarDirectProfileEnabled = isCommentAvatarDirectProfileEnabled;
        this.pbLikeAutoReplyText = pbLikeAutoReplyText;
        this.isReplyVisibilityProbeEnabled = isReplyVisibilityProbeEnabled;
        this.replyVisibilityProbeMaxAttempts = replyVisibilityProbeMaxAttempts;
        this.replyVisibilityProbeIntervalMs = replyVisibilityProbeIntervalMs;
        this.isDefaultNotifyTabEnabled = isDefaultNotifyTabEnabled;
        this.simpleToggles = simpleToggles;
        this.isAutoSignInEnabled = isAutoSignInEnabled;
        this.isCleanShareTrackingParamsEnabled = isCleanShareTrackingParamsEnabled;
        this.isCustomPostFilterEnabled = isCustomPostFilterEnabled;
        this.isAdSdkComponentsDisabled = isAdSdkComponentsDisabled;
        this.isVideoPreloadDisabled = isVideoPreloadDisabled;
        this.isYyBackgroundDisabled = isYyBackgroundDisabled;
        this.isSwanPreloadDisabled = isSwanPreloadDisabled;
        this.isPerformanceOptimizationEnabled = isPerformanceOptimizationEnabled;
        this.isCookieSyncDedupEnabled = isCookieSyncDedupEnabled;
        this.isPrivateReadReceiptInvisibleEnabled = isPrivateReadReceiptInvisibleEnabled;
        this.isPostVoteFilterEnabled = isPostVoteFilterEnabled;
        this.isPostVideoFilterEnabled = isPostVideoFilterEnabled;
        this.isPostReplyFilterEnabled = isPostReplyFilterEnabled;
        this.isPostHotFilterEnabled = isPostHotFilterEnabled;
        this.isPostGoodsFilterEnabled = isPostGoodsFilterEnabled;
        this.isPostGameBookingFilterEnabled = isPostGameBookingFilterEnabled;
        this.isPostHelpFilterEnabled = isPostHelpFilterEnabled;
        this.isPostScoreFilterEnabled = isPostScoreFilterEnabled;
        this.isPostLotteryFilterEnabled = isPostLotteryFilterEnabled;
        this.isPostLiveFilterEnabled = isPostLiveFilterEnabled;
        this.isPostRecommendForumFilterEnabled = isPostRecommendForumFilterEnabled;
        this.isPostUnfollowedForumFilterEnabled = isPostUnfollowedForumFilterEnabled;
        this.isPostForumKeywordFilterEnabled = isPostForumKeywordFilterEnabled;
        this.postForumKeywordList = postForumKeywordList;
        this.isPostModelScoreFilterEnabled = isPostModelScoreFilterEnabled;
        this.postModelScoreThresholds = postModelScoreThresholds;
        this.postModelScoreAutoPercentiles = postModelScoreAutoPercentiles;
        this.postModelScoreStatsPostLimit = postModelScoreStatsPostLimit;
        this.isDetailedLoggingEnabled = isDetailedLoggingEnabled;
        this.commentLevelFilter = commentLevelFilter;
        this.isCommentShortcutEnabled = isCommentShortcutEnabled;
        this.isPostUserIdFilterEnabled = isPostUserIdFilterEnabled;
        this.postUserIdList = postUserIdList;
        this.isPbTopEnterBarHidden = isPbTopEnterBarHidden;
        // 关键词、用户 ID 过滤仅在开关开启且列表非空时生效；没有任何生效规则时不保留实例
        FilterConfig filterRules;
        // A FilterConfig is built only when the master custom filter switch is on. Example: custom
        // filter off and vote filter on gives postFilterConfig null, while the vote switch itself
        // is still stored and compared.
        if (isCustomPostFilterEnabled) {
            // Keyword and user ID rules are passed as on only when their switch is true and their
            // list is non-empty. Because && short-circuits, a switched-off list is never touched
            // here. Example: keyword switch true with an empty list passes false together with the
            // empty list, so that rule counts as off.
            filterRules = new FilterConfig(
                    isPostVoteFilterEnabled,
                    isPostVideoFilterEnabled,
                    isPostReplyFilterEnabled,
                    isPostHotFilterEnabled,
                    isPostGoodsFilterEnabled,
                    isPostGameBookingFilterEnabled,
                    isPostHelpFilterEnabled,
                    isPostScoreFilterEnabled,
                    isPostLotteryFilterEnabled,
                    isPostLiveFilterEnabled,
                    isPostRecommendForumFilterEnabled,
                    isPostUnfollowedForumFilterEnabled,
                    isPostForumKeywordFilterEnabled && !postForumKeywordList.isEmpty(),
                    postForumKeywordList,
                    isPostUserIdFilterEnabled && !postUserIdList.isEmpty(),
                    postUserIdList,
                    isPostModelScoreFilterEnabled,
                    postModelScoreThresholds);
            // If the built instance reports no rule through hasAnyRule, it is discarded. Readers
            // can then test postFilterConfig for null instead of inspecting an instance with
            // nothing active.
            if (!filterRules.hasAnyRule) {
                filterRules = null;
            }
        } else {
            // This null is the same as the no-rule null above, so a null postFilterConfig alone
            // does not show which case happened. isCustomPostFilterEnabled tells them apart.
            filterRules = null;
        }
        // The final field is assigned once from the local, which lets both branches share a single
        // assignment.
        this.postFilterConfig = filterRules;
        // BottomTabConfig is built from the five bottom tab switches and passed through
        // TabKeyResolver.resolve, and that result becomes the field. When
        // isBottomTabsCustomEnabled is false the field is null and the five switches are only
        // stored.
        this.bottomTabConfig = isBottomTabsCustomEnabled
                ? TabKeyResolver.resolve(new BottomTabConfig(
                        isBottomTabHomeEnabled,
                        isBottomTabEnterForumEnabled,
                        isBottomTabRetailStoreEnabled,
                        isBottomTabMessageEnabled,
                        isBottomTabMineEnabled))
                : null;
    }

    /** 判断指定简单开关是否在当前快照中启用。 */
    public boolean containsSimpleToggle(DefaultInitializer initializer) {
        // Delegates to the Set's contains, so the result depends on DefaultInitializer's equals
        // and hashCode. A null simpleToggles throws NullPointerException here.
        return this.simpleToggles.contains(initializer);
    }

    /** 判断快照是否保留了原生玻璃样式配置（浅色或深色任一非空）。 */
    public boolean hasNativeGlassStyle() {
        // The light style is checked first and short-circuits: a non-empty light name returns true
        // without reading the dark style. The light style must therefore always be non-null, and
        // the dark one whenever the light name is empty. The result is false only when
        // StringUtils.isEmpty accepts both names.
        return !StringUtils.isEmpty(this.homeNativeGlassLightStyle.name)
                || !StringUtils.isEmpty(this.homeNativeGlassDarkStyle.name);
    }

    /**
     * Value equality over every stored field except postFilterConfig and bottomTabConfig. Because
     * the class is final, the instanceof test cannot admit a subclass with extra state. Fields are
     * compared in a fixed order, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        // The same-reference shortcut avoids walking all the fields.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof SettingsSnapshot)) return false;
        SettingsSnapshot other = (SettingsSnapshot) o;
        // Primitive booleans and ints are compared with !=, and reference fields call equals on
        // this side. A null reference field here therefore throws NullPointerException. The two
        // top tab key sets go through ObjectUtils.areEqual instead.
        if (this.areRestrictedFeaturesUnlocked != other.areRestrictedFeaturesUnlocked) return false;
        if (this.isAdBlockEnabled != other.isAdBlockEnabled) return false;
        if (this.isFeedAdBlockEnabled != other.isFeedAdBlockEnabled) return false;
        if (this.isPostPageAdBlockEnabled != other.isPostPageAdBlockEnabled) return false;
        if (this.isForumPageAdBlockEnabled != other.isForumPageAdBlockEnabled) return false;
        if (this.isStrategyAdBlockEnabled != other.isStrategyAdBlockEnabled) return false;
        if (this.isSearchBoxTextAdBlockEnabled != other.isSearchBoxTextAdBlockEnabled) return false;
        if (this.isHomeTopBarAdBlockEnabled != other.isHomeTopBarAdBlockEnabled) return false;
        if (this.isMineTabWebAdBlockEnabled != other.isMineTabWebAdBlockEnabled) return false;
        if (this.isHomeSideBarWebAdBlockEnabled != other.isHomeSideBarWebAdBlockEnabled) return false;
        if (this.isHomeBottomEasterEggAdBlockEnabled != other.isHomeBottomEasterEggAdBlockEnabled) return false;
        if (this.isHomeTopTabsCustomEnabled != other.isHomeTopTabsCustomEnabled) return false;
        if (this.isHomeTopTabMaterialEnabled != other.isHomeTopTabMaterialEnabled) return false;
        if (this.isHomeTopTabRecommendEnabled != other.isHomeTopTabRecommendEnabled) return false;
        if (this.isHomeTopTabLiveEnabled != other.isHomeTopTabLiveEnabled) return false;
        if (this.isHomeTopTabFollowedEnabled != other.isHomeTopTabFollowedEnabled) return false;
        // ObjectUtils.areEqual is used here, while the other reference fields call equals
        // directly.
        if (!ObjectUtils.areEqual(this.homeTopTabDisabledKeys, other.homeTopTabDisabledKeys)) return false;
        if (this.isHomeTopTabFixedEnabled != other.isHomeTopTabFixedEnabled) return false;
        if (!ObjectUtils.areEqual(this.homeTopTabFixedKeys, other.homeTopTabFixedKeys)) return false;
        if (this.isHomeTabAutoHideEnabled != other.isHomeTabAutoHideEnabled) return false;
        if (this.isHomeTabRedDotHidden != other.isHomeTabRedDotHidden) return false;
        if (this.isInputMemeBarHidden != other.isInputMemeBarHidden) return false;
        if (this.isBottomTabsCustomEnabled != other.isBottomTabsCustomEnabled) return false;
        if (this.isBottomTabHomeEnabled != other.isBottomTabHomeEnabled) return false;
        if (this.isBottomTabEnterForumEnabled != other.isBottomTabEnterForumEnabled) return false;
        if (this.isBottomTabRetailStoreEnabled != other.isBottomTabRetailStoreEnabled) return false;
        if (this.isBottomTabMessageEnabled != other.isBottomTabMessageEnabled) return false;
        if (this.isBottomTabMineEnabled != other.isBottomTabMineEnabled) return false;
        if (this.isFloatingBottomBarEnabled != other.isFloatingBottomBarEnabled) return false;
        // Nested config and style objects compare through their own equals, so their notion of
        // equality decides the result.
        if (!this.bottomTabLiquidGlass.equals(other.bottomTabLiquidGlass)) return false;
        if (this.isEnterForumWebFilterEnabled != other.isEnterForumWebFilterEnabled) return false;
        if (this.isOpenWebLinkInSystemBrowserEnabled != other.isOpenWebLinkInSystemBrowserEnabled) return false;
        if (this.isHomeNativeGlassEnabled != other.isHomeNativeGlassEnabled) return false;
        if (this.isHomeTabDynamicTintEnabled != other.isHomeTabDynamicTintEnabled) return false;
        if (!this.homeNativeGlassLightStyle.equals(other.homeNativeGlassLightStyle)) return false;
        if (!this.homeNativeGlassDarkStyle.equals(other.homeNativeGlassDarkStyle)) return false;
        if (this.isAutoRefreshDisabled != other.isAutoRefreshDisabled) return false;
        if (this.isPbGestureFontScaleDisabled != other.isPbGestureFontScaleDisabled) return false;
        if (this.isAutoLoadMoreEnabled != other.isAutoLoadMoreEnabled) return false;
        if (this.isFreeCopyEnabled != other.isFreeCopyEnabled) return false;
        if (this.isFreeCopyPostBodyEnabled != other.isFreeCopyPostBodyEnabled) return false;
        if (this.isFreeCopyPostLongPressEnabled != other.isFreeCopyPostLongPressEnabled) return false;
        if (this.isFreeCopyCommentInjectionEnabled != other.isFreeCopyCommentInjectionEnabled) return false;
        if (this.isFreeCopyCommentDialogEnabled != other.isFreeCopyCommentDialogEnabled) return false;
        if (this.isPbLikeAutoReplyEnabled != other.isPbLikeAutoReplyEnabled) return false;
        if (this.isCommentAvatarDirectProfileEnabled != other.isCommentAvatarDirectProfileEnabled) return false;
        // String.equals gives an exact, case-sensitive comparison of the reply text.
        if (!this.pbLikeAutoReplyText.equals(other.pbLikeAutoReplyText)) return false;
        if (this.isReplyVisibilityProbeEnabled != other.isReplyVisibilityProbeEnabled) return false;
        if (this.replyVisibilityProbeMaxAttempts != other.replyVisibilityProbeMaxAttempts) return false;
        if (this.replyVisibilityProbeIntervalMs != other.replyVisibilityProbeIntervalMs) return false;
        if (this.isDefaultNotifyTabEnabled != other.isDefaultNotifyTabEnabled) return false;
        // Set.equals compares elements regardless of order.
        if (!this.simpleToggles.equals(other.simpleToggles)) return false;
        if (this.isAutoSignInEnabled != other.isAutoSignInEnabled) return false;
        if (this.isCleanShareTrackingParamsEnabled != other.isCleanShareTrackingParamsEnabled) return false;
        if (this.isCustomPostFilterEnabled != other.isCustomPostFilterEnabled) return false;
        if (this.isAdSdkComponentsDisabled != other.isAdSdkComponentsDisabled) return false;
        if (this.isVideoPreloadDisabled != other.isVideoPreloadDisabled) return false;
        if (this.isYyBackgroundDisabled != other.isYyBackgroundDisabled) return false;
        if (this.isSwanPreloadDisabled != other.isSwanPreloadDisabled) return false;
        if (this.isPerformanceOptimizationEnabled != other.isPerformanceOptimizationEnabled) return false;
        if (this.isCookieSyncDedupEnabled != other.isCookieSyncDedupEnabled) return false;
        if (this.isPrivateReadReceiptInvisibleEnabled != other.isPrivateReadReceiptInvisibleEnabled) return false;
        if (this.isPostVoteFilterEnabled != other.isPostVoteFilterEnabled) return false;
        if (this.isPostVideoFilterEnabled != other.isPostVideoFilterEnabled) return false;
        if (this.isPostReplyFilterEnabled != other.isPostReplyFilterEnabled) return false;
        if (this.isPostHotFilterEnabled != other.isPostHotFilterEnabled) return false;
        if (this.isPostGoodsFilterEnabled != other.isPostGoodsFilterEnabled) return false;
        if (this.isPostGameBookingFilterEnabled != other.isPostGameBookingFilterEnabled) return false;
        if (this.isPostHelpFilterEnabled != other.isPostHelpFilterEnabled) return false;
        if (this.isPostScoreFilterEnabled != other.isPostScoreFilterEnabled) return false;
        if (this.isPostLotteryFilterEnabled != other.isPostLotteryFilterEnabled) return false;
        if (this.isPostLiveFilterEnabled != other.isPostLiveFilterEnabled) return false;
        if (this.isPostRecommendForumFilterEnabled != other.isPostRecommendForumFilterEnabled) return false;
        if (this.isPostUnfollowedForumFilterEnabled != other.isPostUnfollowedForumFilterEnabled) return false;
        if (this.isPostForumKeywordFilterEnabled != other.isPostForumKeywordFilterEnabled) return false;
        // List.equals is order-sensitive: the same keywords in another order make the snapshots
        // unequal. hashCode differs in step, so the two stay consistent.
        if (!this.postForumKeywordList.equals(other.postForumKeywordList)) return false;
        if (this.isPostModelScoreFilterEnabled != other.isPostModelScoreFilterEnabled) return false;
        if (!this.postModelScoreThresholds.equals(other.postModelScoreThresholds)) return false;
        // Map.equals compares entries by key and value. Double values use Double.equals, so 0.0
        // and -0.0 differ and NaN matches NaN.
        if (!this.postModelScoreAutoPercentiles.equals(other.postModelScoreAutoPercentiles)) return false;
        if (this.postModelScoreStatsPostLimit != other.postModelScoreStatsPostLimit) return false;
        if (this.isDetailedLoggingEnabled != other.isDetailedLoggingEnabled) return false;
        // The comment level filter settings compare through their own equals, without a null
        // check.
        if (!this.commentLevelFilter.equals(other.commentLevelFilter)) return false;
        if (this.isCommentShortcutEnabled != other.isCommentShortcutEnabled) return false;
        if (this.isPostUserIdFilterEnabled != other.isPostUserIdFilterEnabled) return false;
        // The user ID set is compared by contents, regardless of order.
        if (!this.postUserIdList.equals(other.postUserIdList)) return false;
        if (this.isPbTopEnterBarHidden != other.isPbTopEnterBarHidden) return false;
        return true;
    }

    /**
     * Combines every field that equals compares, in the same order, using the multiply-by-31
     * scheme, so equal snapshots get equal hashes. A field added to equals must be added here too.
     * int overflow wraps silently, which only scrambles the bits further.
     */
    @Override
    public int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false, and this seeds the chain.
        // Example: true then false gives 1231, then 31 * 1231 + 1237 = 39398.
        int result = Boolean.hashCode(this.areRestrictedFeaturesUnlocked);
        result = 31 * result + Boolean.hashCode(this.isAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isFeedAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostPageAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isForumPageAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isStrategyAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isSearchBoxTextAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTopBarAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isMineTabWebAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeSideBarWebAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeBottomEasterEggAdBlockEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTopTabsCustomEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTopTabMaterialEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTopTabRecommendEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTopTabLiveEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTopTabFollowedEnabled);
        // Collection hash codes are computed from the current contents on each call. If a caller
        // changes this set after construction, the hash changes, and a snapshot already stored as
        // a HashMap key or HashSet member can no longer be found.
        result = 31 * result + this.homeTopTabDisabledKeys.hashCode();
        result = 31 * result + Boolean.hashCode(this.isHomeTopTabFixedEnabled);
        result = 31 * result + this.homeTopTabFixedKeys.hashCode();
        result = 31 * result + Boolean.hashCode(this.isHomeTabAutoHideEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTabRedDotHidden);
        result = 31 * result + Boolean.hashCode(this.isInputMemeBarHidden);
        result = 31 * result + Boolean.hashCode(this.isBottomTabsCustomEnabled);
        result = 31 * result + Boolean.hashCode(this.isBottomTabHomeEnabled);
        result = 31 * result + Boolean.hashCode(this.isBottomTabEnterForumEnabled);
        result = 31 * result + Boolean.hashCode(this.isBottomTabRetailStoreEnabled);
        result = 31 * result + Boolean.hashCode(this.isBottomTabMessageEnabled);
        result = 31 * result + Boolean.hashCode(this.isBottomTabMineEnabled);
        result = 31 * result + Boolean.hashCode(this.isFloatingBottomBarEnabled);
        // Nested objects contribute their own hashCode, which must agree with their equals for
        // this method to stay consistent with equals.
        result = 31 * result + this.bottomTabLiquidGlass.hashCode();
        result = 31 * result + Boolean.hashCode(this.isEnterForumWebFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isOpenWebLinkInSystemBrowserEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeNativeGlassEnabled);
        result = 31 * result + Boolean.hashCode(this.isHomeTabDynamicTintEnabled);
        result = 31 * result + this.homeNativeGlassLightStyle.hashCode();
        result = 31 * result + this.homeNativeGlassDarkStyle.hashCode();
        result = 31 * result + Boolean.hashCode(this.isAutoRefreshDisabled);
        result = 31 * result + Boolean.hashCode(this.isPbGestureFontScaleDisabled);
        result = 31 * result + Boolean.hashCode(this.isAutoLoadMoreEnabled);
        result = 31 * result + Boolean.hashCode(this.isFreeCopyEnabled);
        result = 31 * result + Boolean.hashCode(this.isFreeCopyPostBodyEnabled);
        result = 31 * result + Boolean.hashCode(this.isFreeCopyPostLongPressEnabled);
        result = 31 * result + Boolean.hashCode(this.isFreeCopyCommentInjectionEnabled);
        result = 31 * result + Boolean.hashCode(this.isFreeCopyCommentDialogEnabled);
        result = 31 * result + Boolean.hashCode(this.isPbLikeAutoReplyEnabled);
        result = 31 * result + Boolean.hashCode(this.isCommentAvatarDirectProfileEnabled);
        result = 31 * result + this.pbLikeAutoReplyText.hashCode();
        result = 31 * result + Boolean.hashCode(this.isReplyVisibilityProbeEnabled);
        // Integer.hashCode is the value itself, so 3 attempts contribute 3 before the next
        // multiplication by 31.
        result = 31 * result + Integer.hashCode(this.replyVisibilityProbeMaxAttempts);
        result = 31 * result + Integer.hashCode(this.replyVisibilityProbeIntervalMs);
        result = 31 * result + Boolean.hashCode(this.isDefaultNotifyTabEnabled);
        result = 31 * result + this.simpleToggles.hashCode();
        result = 31 * result + Boolean.hashCode(this.isAutoSignInEnabled);
        result = 31 * result + Boolean.hashCode(this.isCleanShareTrackingParamsEnabled);
        result = 31 * result + Boolean.hashCode(this.isCustomPostFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isAdSdkComponentsDisabled);
        result = 31 * result + Boolean.hashCode(this.isVideoPreloadDisabled);
        result = 31 * result + Boolean.hashCode(this.isYyBackgroundDisabled);
        result = 31 * result + Boolean.hashCode(this.isSwanPreloadDisabled);
        result = 31 * result + Boolean.hashCode(this.isPerformanceOptimizationEnabled);
        result = 31 * result + Boolean.hashCode(this.isCookieSyncDedupEnabled);
        result = 31 * result + Boolean.hashCode(this.isPrivateReadReceiptInvisibleEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostVoteFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostVideoFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostReplyFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostHotFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostGoodsFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostGameBookingFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostHelpFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostScoreFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostLotteryFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostLiveFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostRecommendForumFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostUnfollowedForumFilterEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostForumKeywordFilterEnabled);
        // The List hash depends on element order, which matches the order-sensitive List.equals
        // used above.
        result = 31 * result + this.postForumKeywordList.hashCode();
        result = 31 * result + Boolean.hashCode(this.isPostModelScoreFilterEnabled);
        result = 31 * result + this.postModelScoreThresholds.hashCode();
        // A Map hash is the sum of its entries' hashes, so insertion order does not change it,
        // matching Map.equals.
        result = 31 * result + this.postModelScoreAutoPercentiles.hashCode();
        result = 31 * result + Integer.hashCode(this.postModelScoreStatsPostLimit);
        result = 31 * result + Boolean.hashCode(this.isDetailedLoggingEnabled);
        result = 31 * result + this.commentLevelFilter.hashCode();
        result = 31 * result + Boolean.hashCode(this.isCommentShortcutEnabled);
        result = 31 * result + Boolean.hashCode(this.isPostUserIdFilterEnabled);
        // The Set hash is the sum of its element hashes, so it is independent of order, matching
        // Set.equals.
        result = 31 * result + this.postUserIdList.hashCode();
        result = 31 * result + Boolean.hashCode(this.isPbTopEnterBarHidden);
        return result;
    }

    /**
     * Renders every field that equals compares, in the same order, as name=value pairs inside
     * "SettingsSnapshot(...)". The derived postFilterConfig and bottomTabConfig are left out.
     * Collections and nested objects appear through their own toString, so keyword lists, user IDs
     * and the auto reply text are printed in full.
     */
    @Override
    public String toString() {
        // A single StringBuilder collects all the appends without building an intermediate string
        // for each pair.
        StringBuilder sb = new StringBuilder("SettingsSnapshot(");
        sb.append("areRestrictedFeaturesUnlocked=").append(this.areRestrictedFeaturesUnlocked);
        sb.append(", isAdBlockEnabled=").append(this.isAdBlockEnabled);
        sb.append(", isFeedAdBlockEnabled=").append(this.isFeedAdBlockEnabled);
        sb.append(", isPostPageAdBlockEnabled=").append(this.isPostPageAdBlockEnabled);
        sb.append(", isForumPageAdBlockEnabled=").append(this.isForumPageAdBlockEnabled);
        sb.append(", isStrategyAdBlockEnabled=").append(this.isStrategyAdBlockEnabled);
        sb.append(", isSearchBoxTextAdBlockEnabled=").append(this.isSearchBoxTextAdBlockEnabled);
        sb.append(", isHomeTopBarAdBlockEnabled=").append(this.isHomeTopBarAdBlockEnabled);
        sb.append(", isMineTabWebAdBlockEnabled=").append(this.isMineTabWebAdBlockEnabled);
        sb.append(", isHomeSideBarWebAdBlockEnabled=").append(this.isHomeSideBarWebAdBlockEnabled);
        sb.append(", isHomeBottomEasterEggAdBlockEnabled=").append(this.isHomeBottomEasterEggAdBlockEnabled);
        sb.append(", isHomeTopTabsCustomEnabled=").append(this.isHomeTopTabsCustomEnabled);
        sb.append(", isHomeTopTabMaterialEnabled=").append(this.isHomeTopTabMaterialEnabled);
        sb.append(", isHomeTopTabRecommendEnabled=").append(this.isHomeTopTabRecommendEnabled);
        sb.append(", isHomeTopTabLiveEnabled=").append(this.isHomeTopTabLiveEnabled);
        sb.append(", isHomeTopTabFollowedEnabled=").append(this.isHomeTopTabFollowedEnabled);
        sb.append(", homeTopTabDisabledKeys=").append(this.homeTopTabDisabledKeys);
        sb.append(", isHomeTopTabFixedEnabled=").append(this.isHomeTopTabFixedEnabled);
        sb.append(", homeTopTabFixedKeys=").append(this.homeTopTabFixedKeys);
        sb.append(", isHomeTabAutoHideEnabled=").append(this.isHomeTabAutoHideEnabled);
        sb.append(", isHomeTabRedDotHidden=").append(this.isHomeTabRedDotHidden);
        sb.append(", isInputMemeBarHidden=").append(this.isInputMemeBarHidden);
        sb.append(", isBottomTabsCustomEnabled=").append(this.isBottomTabsCustomEnabled);
        sb.append(", isBottomTabHomeEnabled=").append(this.isBottomTabHomeEnabled);
        sb.append(", isBottomTabEnterForumEnabled=").append(this.isBottomTabEnterForumEnabled);
        sb.append(", isBottomTabRetailStoreEnabled=").append(this.isBottomTabRetailStoreEnabled);
        sb.append(", isBottomTabMessageEnabled=").append(this.isBottomTabMessageEnabled);
        sb.append(", isBottomTabMineEnabled=").append(this.isBottomTabMineEnabled);
        sb.append(", isFloatingBottomBarEnabled=").append(this.isFloatingBottomBarEnabled);
        sb.append(", bottomTabLiquidGlass=").append(this.bottomTabLiquidGlass);
        sb.append(", isEnterForumWebFilterEnabled=").append(this.isEnterForumWebFilterEnabled);
        sb.append(", isOpenWebLinkInSystemBrowserEnabled=").append(this.isOpenWebLinkInSystemBrowserEnabled);
        sb.append(", isHomeNativeGlassEnabled=").append(this.isHomeNativeGlassEnabled);
        sb.append(", isHomeTabDynamicTintEnabled=").append(this.isHomeTabDynamicTintEnabled);
        sb.append(", homeNativeGlassLightStyle=").append(this.homeNativeGlassLightStyle);
        sb.append(", homeNativeGlassDarkStyle=").append(this.homeNativeGlassDarkStyle);
        sb.append(", isAutoRefreshDisabled=").append(this.isAutoRefreshDisabled);
        sb.append(", isPbGestureFontScaleDisabled=").append(this.isPbGestureFontScaleDisabled);
        sb.append(", isAutoLoadMoreEnabled=").append(this.isAutoLoadMoreEnabled);
        sb.append(", isFreeCopyEnabled=").append(this.isFreeCopyEnabled);
        sb.append(", isFreeCopyPostBodyEnabled=").append(this.isFreeCopyPostBodyEnabled);
        sb.append(", isFreeCopyPostLongPressEnabled=").append(this.isFreeCopyPostLongPressEnabled);
        sb.append(", isFreeCopyCommentInjectionEnabled=").append(this.isFreeCopyCommentInjectionEnabled);
        sb.append(", isFreeCopyCommentDialogEnabled=").append(this.isFreeCopyCommentDialogEnabled);
        sb.append(", isPbLikeAutoReplyEnabled=").append(this.isPbLikeAutoReplyEnabled);
        sb.append(", isCommentAvatarDirectProfileEnabled=").append(this.isCommentAvatarDirectProfileEnabled);
        // The reply text is appended as-is without quotes, so text containing ", " can read like
        // extra fields in the output.
        sb.append(", pbLikeAutoReplyText=").append(this.pbLikeAutoReplyText);
        sb.append(", isReplyVisibilityProbeEnabled=").append(this.isReplyVisibilityProbeEnabled);
        sb.append(", replyVisibilityProbeMaxAttempts=").append(this.replyVisibilityProbeMaxAttempts);
        sb.append(", replyVisibilityProbeIntervalMs=").append(this.replyVisibilityProbeIntervalMs);
        sb.append(", isDefaultNotifyTabEnabled=").append(this.isDefaultNotifyTabEnabled);
        sb.append(", simpleToggles=").append(this.simpleToggles);
        sb.append(", isAutoSignInEnabled=").append(this.isAutoSignInEnabled);
        sb.append(", isCleanShareTrackingParamsEnabled=").append(this.isCleanShareTrackingParamsEnabled);
        sb.append(", isCustomPostFilterEnabled=").append(this.isCustomPostFilterEnabled);
        sb.append(", isAdSdkComponentsDisabled=").append(this.isAdSdkComponentsDisabled);
        sb.append(", isVideoPreloadDisabled=").append(this.isVideoPreloadDisabled);
        sb.append(", isYyBackgroundDisabled=").append(this.isYyBackgroundDisabled);
        sb.append(", isSwanPreloadDisabled=").append(this.isSwanPreloadDisabled);
        sb.append(", isPerformanceOptimizationEnabled=").append(this.isPerformanceOptimizationEnabled);
        sb.append(", isCookieSyncDedupEnabled=").append(this.isCookieSyncDedupEnabled);
        sb.append(", isPrivateReadReceiptInvisibleEnabled=").append(this.isPrivateReadReceiptInvisibleEnabled);
        sb.append(", isPostVoteFilterEnabled=").append(this.isPostVoteFilterEnabled);
        sb.append(", isPostVideoFilterEnabled=").append(this.isPostVideoFilterEnabled);
        sb.append(", isPostReplyFilterEnabled=").append(this.isPostReplyFilterEnabled);
        sb.append(", isPostHotFilterEnabled=").append(this.isPostHotFilterEnabled);
        sb.append(", isPostGoodsFilterEnabled=").append(this.isPostGoodsFilterEnabled);
        sb.append(", isPostGameBookingFilterEnabled=").append(this.isPostGameBookingFilterEnabled);
        sb.append(", isPostHelpFilterEnabled=").append(this.isPostHelpFilterEnabled);
        sb.append(", isPostScoreFilterEnabled=").append(this.isPostScoreFilterEnabled);
        sb.append(", isPostLotteryFilterEnabled=").append(this.isPostLotteryFilterEnabled);
        sb.append(", isPostLiveFilterEnabled=").append(this.isPostLiveFilterEnabled);
        sb.append(", isPostRecommendForumFilterEnabled=").append(this.isPostRecommendForumFilterEnabled);
        sb.append(", isPostUnfollowedForumFilterEnabled=").append(this.isPostUnfollowedForumFilterEnabled);
        sb.append(", isPostForumKeywordFilterEnabled=").append(this.isPostForumKeywordFilterEnabled);
        sb.append(", postForumKeywordList=").append(this.postForumKeywordList);
        sb.append(", isPostModelScoreFilterEnabled=").append(this.isPostModelScoreFilterEnabled);
        sb.append(", postModelScoreThresholds=").append(this.postModelScoreThresholds);
        sb.append(", postModelScoreAutoPercentiles=").append(this.postModelScoreAutoPercentiles);
        sb.append(", postModelScoreStatsPostLimit=").append(this.postModelScoreStatsPostLimit);
        sb.append(", isDetailedLoggingEnabled=").append(this.isDetailedLoggingEnabled);
        sb.append(", commentLevelFilter=").append(this.commentLevelFilter);
        sb.append(", isCommentShortcutEnabled=").append(this.isCommentShortcutEnabled);
        sb.append(", isPostUserIdFilterEnabled=").append(this.isPostUserIdFilterEnabled);
        sb.append(", postUserIdList=").append(this.postUserIdList);
        sb.append(", isPbTopEnterBarHidden=").append(this.isPbTopEnterBarHidden);
        // The closing parenthesis balances the one in the builder's initial text.
        sb.append(')');
        return sb.toString();
    }
}
