/*
 * Builds the single, fixed list of symbol-group instances. Each element is read from a static
 * field of its own class, so touching this class first initializes every listed group class.
 * Callers can iterate the list but cannot change it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every symbol group: the scan runs each group's applyHooks, the cache keeps the keys they declare.
 */
public final class HookRegistries {
    /**
     * The list is built once, when the class initializes, and keeps the order written here, so
     * iteration always visits the groups in this order. Because it is wrapped by
     * Collections.unmodifiableList, any add, remove or set call throws
     * UnsupportedOperationException. Registering a new group therefore means adding its instance
     * to this literal.
     */
    public static final List<HookRegistry2> all = Collections.unmodifiableList(Arrays.asList(
            HomeNativeGlassSymbols.nativeGlass,
            PerformanceConfig.performance,
            PostAdDataFilter.postAdData,
            PostPageAdBlocker.INSTANCE,
            YyBackgroundHook.instance,
            MessageTabHook.MESSAGE_TAB,
            PbTopEnterBarHook.INSTANCE,
            SettingsMenuResolver.group,
            CollectionSearchKeys.INSTANCE,
            HomeTabSymbols.group,
            MainTabBottomSymbols.group,
            HomeTopBarRightSlotSymbols.group,
            HistorySearchKeys.INSTANCE,
            NotificationGuideSymbols.group,
            InputMemeBarSymbols.INSTANCE,
            ReplyVisibilityProbeSymbols.INSTANCE,
            ServerResponseLogKeys.group,
            PrivateReadReceiptKeys.group,
            PostReplyBarKeys.group,
            PbBottomEnterSymbols.INSTANCE,
            FeedAdKeys.group,
            ForumAdKeys.group,
            ForumShiftKeys.group,
            EasterEggAdKeys.group,
            StrategyAdResolver.group,
            SearchBoxTextAdSymbols.group,
            SwanPreloadFeature.disableSwitch,
            VideoDisableKeys.group,
            HomeSideBarWebSymbols.group,
            MineTabWebSymbols.group,
            PbAdRequestSymbols.INSTANCE,
            AutoRefreshHook.keys,
            FirstLikeKeys.INSTANCE,
            FreeCopySymbols.INSTANCE,
            RecommendSearchBoxHideHook.keys,
            DefaultOriginalImageHook.keys,
            PageZeroDefaultHook.keys,
            ImageViewerShareSymbols.INSTANCE,
            LinkSpanSymbols.INSTANCE,
            MountCardLinkLayoutResolver.INSTANCE,
            CommentLevelFilterSymbols.group,
            CommentShortcutSymbols.group,
            PbLikeAutoReplySymbols.group,
            AccountListSymbols.group,
            PbEarlyAdSymbols.group,
            EnterForumWebKeys.group,
            CommentAutoLoadKeys.group,
            AutoLoadMoreKeys.group,
            DirectProfileKeys.group));

    /**
     * Private, so no instances exist; the class only carries the static list.
     */
    private HookRegistries() {
    }
}
