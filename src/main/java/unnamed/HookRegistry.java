/*
 * Holds a fixed, ordered list of hook definitions and builds an install plan for one hook kind and
 * process. runHooks walks the list in order and keeps definitions of the requested HookKind. It
 * tests each against process roles computed once by PackageHookState. When a definition's setting
 * allows, its initializer supplies hooks, and these are appended to a HookInstallPlan. A failure
 * in one definition is replaced by that definition's fallback list, so building goes on, and each
 * definition that adds nothing is logged with a reason.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HookRegistry {
   /**
    * Filled once in the static initializer; that order is the order of evaluation and of hooks in
    * every plan.
    */
   public static final List hooks;

   public static HookInstallPlan runHooks(HookKind kind, String processName, ConfigStore2 configStore, SettingsSnapshot settings) {
      // Process roles are worked out once per call and shared by every definition's check.
      PackageHookState state = new PackageHookState(processName, configStore);
      ArrayList combinedHooks = new ArrayList();
      Iterator<HookDefinition> defs = hooks.iterator();

      while (true) {
         if (!defs.hasNext()) {
            return new HookInstallPlan(processName, kind.label, combinedHooks);
         }
         HookDefinition definition = defs.next();
         if (definition.kind != kind)
            continue;

         // Whether the definition's target matches the current process
         boolean shouldRun;
         // Each container ordinal reads one role flag from the state, and ordinal 0 is the
         // negation of the flag ordinal 4 uses. An ordinal outside 0 to 4 throws
         // NoWhenBranchMatchedException.
         switch (definition.container.ordinal()) {
            case 0:
               shouldRun = !state.isTiebaRemote;
               break;
            case 1:
               shouldRun = state.isSystemUi;
               break;
            case 2:
               shouldRun = state.isTieba;
               break;
            case 3:
               shouldRun = state.isTiebaAny;
               break;
            case 4:
               shouldRun = state.isTiebaRemote;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }

         List hookPlan = EmptyList.INSTANCE;
         // Why a definition of this phase stays out of the plan, logged below.
         String reason = "other process (" + definition.container + ")";
         // The default reason covers a process mismatch. If the initializer runs but returns an
         // empty list, the log says the condition is off.
         if (shouldRun) {
            try {
               DefaultInitializer key = definition.settingKey;
               // A definition with no setting key always runs its initializer. Otherwise its key
               // must be among the enabled simple toggles and state.isHookEnabled must accept the
               // key string. The message names the first check that failed.
               if (key == null || settings.simpleToggles.contains(key) && state.isHookEnabled(key.key)) {
                  hookPlan = (List) definition.initializer.combine(state, settings);
                  reason = "its condition is off";
               } else {
                  reason = !settings.simpleToggles.contains(key) ? "setting off (" + key.key + ")" : "hook points unavailable (" + key.key + ")";
               }
            } catch (Exception e) {
               hookPlan = definition.fallback(e);
               reason = e.getClass().getSimpleName() + ": " + e.getMessage();
            } catch (LinkageError e) {
               hookPlan = definition.fallback(e);
               reason = e.getClass().getSimpleName() + ": " + e.getMessage();
            }
         }
         // Only empty contributions are logged, with whichever reason the path taken left behind.
         if (hookPlan.isEmpty()) {
            HookLogger.debug("[HookRegistry] " + kind.label + " " + definition.name + " not planned: " + reason);
         }

         combinedHooks.addAll(hookPlan);
      }
   }

   public static boolean isTiebaProcess(String processName) {
      // Exact match against four fixed process names; any other suffix is not counted.
      return processName.equals("com.baidu.tieba") || processName.equals("com.baidu.tieba:remote") || processName.equals("com.baidu.tieba:media") || processName.equals("com.baidu.tieba:nadmedia");
   }

   static {
      // Includes one definition built inline with HookFactory.create beside the static ones; array
      // position decides where its hooks fall in each plan.
      HookDefinition[] hooksList = new HookDefinition[]{AutoHideHooks.bottomTabAutoHide, AutoHideHooks.topTabAutoHide, AccountListDedupHooks.accountListDedupHook, BackgroundHookSpecs.spec, CollectionSearchHookHolder.collectionSearchHook, FreeCopyHookSpecs.NATIVE, FreeCopyHookSpecs.COMMENT_INJECTION, CommentAvatarDirectProfileHooks.hook, CommentFilters.commentLevelFilter, CommentShortcuts.commentShortcut, CrashReportBlockHooks.crashReportHook, HookDefinitions2.pbCommentAutoLoadHook, PbBottomEnterBarHooks.hotTopicGuideHook, PbBottomEnterBarHooks.stableHook, EarlyAdBlockHookHolder.hook, EnterForumWebHookSpecs.spec, FeedInfoLogHooks.hook, FirstLikePopupBlockHookDefinition.definition, GestureFontScaleHookHolder.gestureFontScaleHook, HistorySearchHookDefinition.definition, HomeFeedPromptBarHooks.BLOCK, HomeTabRedDotHook.spec, HookDefinitions.definition, ImageViewerHooks.SHARE_HOOK, ImageViewerSwipeEnterHookHolder.hook, InputMemeBarBlockHookDefinition.definition, MainTabBottomHookHolder.hook, MsgTabDefaultNotifyHook.spec, OriginalImageHooks.hook, PbAdRequestBlockHookDefs.PbAdRequestBlockHook, PerformanceSettings.performance, PostPageAdAbHooks.postPageAdAbHook, PostReplyLiquidGlassHookHolder.hook, ReplyVisibilityProbeHookHolder.hook, StrategyAdHookSpecs.symbolsSpec, StrategyAdHookSpecs.staticSpec, SearchBoxTextAdHookSymbols.descriptor$delegate, ShareTrackingParamCleaner.hook, SwanPreloadHooks.SWAN_PRELOAD_HOOK, TopEnterBarBlockHookHolder.hook, HookDefinitions2.autoLoadMoreHook, VideoComponentsBlockHooks.videoComponentsHook, WebBlockHookHolder.webBlockHook, HomeSideBarSettingsEntryHook.definition, HomeSideBarWebBlockHook.definition, HomeTabHook.definition, HomeTopBarRightSlotHook.definition, NotificationGuideBlockHook.definition, FeedAdHook.definition, FollowedTabWebHook.definition, ForumNativeTopShiftBlockHook.definition, ForumPageAdBlockHook.definition, HookFactory.create("PlainUrlDirectBrowserHook", HookKind.SYMBOL, ProcessRole.MAIN, new TiebaPbHookModule(16), null, new DispatchingCallback(3, new CountedCallback(29)), 16), HelpCenterFooterBlockHook.definition, HomeBottomEasterEggAdHook.definition, SettingsMenuHook.definition, SystemSplashHook.definition, LaunchSplashHook.definition, TiebaHostLogHook.definition, UpgradePopWindowBlockHook.definition, AutoRefreshHook.definition, AgreeServerResponseLogHook.definition, ReplyServerResponseLogHook.definition, PrivateReadReceiptBlockHook.definition, PbLikeAutoReplyHook.definition, PostAdHook.definition, RecommendSearchBoxHideHook.definition, PageZeroDefaultHook.definition, GlassBackgroundPickerHook.definition, BottomTabLiquidGlassHook.definition};
      hooks = CollectionUtils.listOf(hooksList);
   }
}
