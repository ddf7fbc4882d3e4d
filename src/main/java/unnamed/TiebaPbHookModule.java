package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves one id, set at construction. combine runs the predicate (id 15: the whole
 * Performance rule) and invoke runs the installer of that id. Ids: 0 PbBottomEnterBarHook
 * hot-topic guide installer, 1/2 PbBottomEnterBarHook.Stable, 3/4 PbDisableGestureFontScaleHook,
 * 5/6 PbEarlyAdBlockHook, 7/8 PbLikeAutoReplyHook, 13/14 PbTopEnterBarBlockHook, 15 Performance, 16 PlainUrlDirectBrowserHook
 * predicate, 17 the live PbTopEnterBarBlockHook switch (ResultSupplier), 19/20 PostPageAdAbHook,
 * 21/22 PostReplyLiquidGlassHook, 23/24 PrivateReadReceiptBlockHook, 25/26 ReplyServerResponseLogHook.
 */
public final class TiebaPbHookModule implements Combiner, HookFilter, ResultSupplier {
    public final int id;

    public TiebaPbHookModule(int id) {
        this.id = id;
    }

    // An installer whose symbols did not resolve reports SKIPPED with the reason.
    private static HookOutcome skipped(String tag, String reason) {
        HookLogger.info("[" + tag + "] skipped: " + reason);
        return new HookOutcome(InstallStatus.SKIPPED, 0, reason);
    }

    @Override
    public Object combine(Object first, Object second) {
        PackageHookState state = (PackageHookState) first;
        SettingsSnapshot settings = (SettingsSnapshot) second;
        switch (id) {
            case 1:
                return state.isTieba && state.isHookEnabled("hide_pb_bottom_enter_bar");
            case 3:
                return state.isTieba && settings.isPbGestureFontScaleDisabled;
            case 7:
                return state.isTieba && settings.isPbLikeAutoReplyEnabled && state.isHookEnabled("enable_pb_like_auto_reply");
            case 13:
                return state.isTieba && settings.isPbTopEnterBarHidden && state.isHookEnabled("hide_pb_top_enter_bar");
            case 15: {
                // The Performance rule yields one entry per enabled family: the cookie-sync dedup
                // hooks (HookInstallTask 0) and the ad-SDK init block hooks (HookInstallTask 1).
                ArrayList entries = new ArrayList(2);
                if (settings.isCookieSyncDedupEnabled && state.isHookEnabled("force_host_performance_flags")) {
                    entries.add(new HookInstallEntry("CookieSyncDedupHook", new HookInstallTask(state, 0)));
                }
                if (settings.isAdSdkComponentsDisabled && state.isHookEnabled("disable_ad_sdk_components")) {
                    entries.add(new HookInstallEntry("AdSdkInitBlockHook", new HookInstallTask(state, 1)));
                }
                return entries;
            }
            case 16:
                // The span hook serves both the browser option and the type-16 profile link.
                return state.isTieba && (settings.isOpenWebLinkInSystemBrowserEnabled && state.isHookEnabled("open_web_link_in_system_browser")
                        || settings.isCommentAvatarDirectProfileEnabled);
            case 19:
                return settings.isPostPageAdBlockEnabled && state.isHookEnabled("block_ad_post_page");
            case 21:
                return state.isTieba && settings.isFloatingBottomBarEnabled;
            case 23:
                return state.isTieba && settings.isPrivateReadReceiptInvisibleEnabled;
            case 25:
                // CallbackHooker 18 is a log hook: it is needed only while detailed logging is on.
                return state.isTieba && settings.isDetailedLoggingEnabled;
            case 5:
                // PbEarlyAdBlockHook follows the post-page ad switch (CallbackHooker 12/13 read it too).
                return state.isTieba && settings.isPostPageAdBlockEnabled;
            default:
                return Boolean.FALSE;
        }
    }

    @Override
    public Object invoke(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        switch (id) {
            case 0: {
                // After each refresh of the hot-topic guide (GuideSymbols from the cache), its total
                // view is hidden (ChainInterceptor 0).
                GuideSymbols guide = PbBottomEnterSymbols.resolveGuide(state.getSymbols(), loader);
                if (guide == null) {
                    return skipped("PbBottomEnterBarHook.HotTopicGuide", "guide symbols unavailable");
                }
                XposedInterface module = HookLogger.module;
                if (module == null) {
                    return skipped("PbBottomEnterBarHook.HotTopicGuide", "module unavailable");
                }
                for (java.lang.reflect.Method refresh : guide.refreshMethods) {
                    FeatureInstaller.newHookRecord(module, "PbBottomEnterBarHook.HotTopicGuide", "hook:refresh", refresh)
                            .intercept(new ChainInterceptor(new BottomEnterBarHider("PbBottomEnterBarHook.HotTopicGuide", guide.totalViewMethod), 0));
                }
                HookLogger.info("[PbBottomEnterBarHook.HotTopicGuide] hooks INSTALLED: " + guide);
                return Unit.INSTANCE;
            }
            case 2: {
                // After each refresh of the bar view, and once the enter-forum tip view is built,
                // the view is hidden (ChainInterceptor 0); BottomEnterBarScanSymbols from the cache.
                BottomEnterBarScanSymbols names = PbBottomEnterSymbols.scanned(state.getSymbols());
                java.util.List<java.lang.reflect.Method> barRefresh = PbBottomEnterSymbols.resolveBarRefreshMethods(names, loader);
                if (barRefresh == null) {
                    return skipped("PbBottomEnterBarHook.Stable", "bottom enter bar symbols unavailable");
                }
                XposedInterface module = HookLogger.module;
                if (module == null) {
                    return skipped("PbBottomEnterBarHook.Stable", "module unavailable");
                }
                ArrayList<java.lang.reflect.Executable> targets = new ArrayList<>(barRefresh);
                java.util.List<java.lang.reflect.Constructor<?>> tipConstructors = PbBottomEnterSymbols.resolveTipConstructors(names, loader);
                if (tipConstructors != null) {
                    targets.addAll(tipConstructors);
                } else {
                    HookLogger.info("[PbBottomEnterBarHook.Stable] tip skipped: " + names.enterFrsAnimationTipViewClass);
                }
                for (java.lang.reflect.Executable target : targets) {
                    FeatureInstaller.newHookRecord(module, "PbBottomEnterBarHook.Stable", "hook:" + target.getName(), target)
                            .intercept(new ChainInterceptor(new BottomEnterBarHider("PbBottomEnterBarHook.Stable", null), 0));
                }
                HookLogger.info("[PbBottomEnterBarHook.Stable] hooks INSTALLED: " + targets.size());
                return Unit.INSTANCE;
            }
            case 4:
                // HookLocator 10 can find GestureScaleSymbols (the pinch dispatch method), but the
                // code holds no hooker that stops the pinch.
                return skipped("PbDisableGestureFontScaleHook", "no hooker in the code");
            case 8: {
                // HookDispatcher 4 on the like click needs ReplyLikeSymbols, the reply flow
                // (PbAutoReplyHook) a HookConfig3; both come from the cached names.
                PbLikeAutoReplyScanSymbols names = PbLikeAutoReplySymbols.scanSymbols(state.getSymbols());
                Method click = PbLikeAutoReplySymbols.resolveClick(names, loader);
                ReplyLikeSymbols like = PbLikeAutoReplySymbols.resolveLike(names, loader);
                HookConfig3 flowTargets = HookConfig3.resolve((KeyValueSource) state.getSymbols().get(PbLikeAutoReplySymbols.flowKey), loader);
                if (click == null || like == null || flowTargets == null) {
                    return skipped("PbLikeAutoReplyHook", "like/reply symbols unavailable");
                }
                XposedInterface module = HookLogger.module;
                if (module == null) {
                    return skipped("PbLikeAutoReplyHook", "module unavailable");
                }
                PbAutoReplyHook flow = new PbAutoReplyHook(flowTargets);
                flow.install();
                PbLikeGuard.flow = flow;
                FeatureInstaller.newHookRecord(module, "PbLikeAutoReplyHook", "hook:agreeClick", click)
                        .intercept(new HookDispatcher(like, ((SettingsSnapshot) settingsArg).pbLikeAutoReplyText, 4));
                HookLogger.info("[PbLikeAutoReplyHook] hook INSTALLED: " + click.getDeclaringClass().getName() + "." + click.getName());
                return Unit.INSTANCE;
            }
            case 24: {
                // HookInterceptor2 0 follows the chat model's send ack, the other kind the message
                // manager's send of a read receipt; both hold the token of this install.
                PrivateReadReceiptSymbols symbols = PrivateReadReceiptKeys.resolve(state.getSymbols(), loader);
                if (symbols == null) {
                    return skipped("PrivateReadReceiptBlockHook", "read receipt symbols unavailable");
                }
                XposedInterface module = HookLogger.module;
                if (module == null) {
                    return skipped("PrivateReadReceiptBlockHook", "module unavailable");
                }
                Object token = new Object();
                ModuleContext.hookedTarget = token;
                FeatureInstaller.newHookRecord(module, "PrivateReadReceiptBlockHook", "hook:processAck", symbols.processAckMethod)
                        .intercept(new HookInterceptor2(token, symbols, 0));
                FeatureInstaller.newHookRecord(module, "PrivateReadReceiptBlockHook", "hook:send", symbols.messageManagerSendMethod)
                        .intercept(new HookInterceptor2(token, symbols, 1));
                HookLogger.info("[PrivateReadReceiptBlockHook] hooks INSTALLED: " + symbols.processAckMethod.getName()
                        + ", " + symbols.messageManagerSendMethod.getName());
                return Unit.INSTANCE;
            }
            case 26: {
                // CallbackHooker 18 follows the reply response's decode method (ResponseDecodeSymbols
                // from the cached names) and logs the result JSON field it filled.
                ResponseDecodeSymbols symbols = ServerResponseLogKeys.resolveReply(state.getSymbols(), loader);
                if (symbols == null) {
                    return skipped("ReplyServerResponseLogHook", "reply response symbols unavailable");
                }
                XposedInterface module = HookLogger.module;
                if (module == null) {
                    return skipped("ReplyServerResponseLogHook", "module unavailable");
                }
                FeatureInstaller.newHookRecord(module, "ReplyServerResponseLogHook", "hook:decodeMethod", symbols.decodeMethod)
                        .intercept(new CallbackHooker(18, symbols));
                HookLogger.info("[ReplyServerResponseLogHook] hook INSTALLED: " + symbols);
                return Unit.INSTANCE;
            }
            case 6:
                // The early ad loaders come from the symbol cache.
                return PbEarlyAdSymbols.install(state.getSymbols(), loader);
            case 20:
                return PostPageAdAbInstaller.install(loader);
            case 14: {
                ResolvedTarget target = PbTopEnterBarHook.resolveTarget(state.getSymbols(), loader);
                if (target == null) {
                    return skipped("PbTopEnterBarBlockHook", "target unavailable");
                }
                XposedInterface module = HookLogger.module;
                if (module == null) {
                    return skipped("PbTopEnterBarBlockHook", "module unavailable");
                }
                // The bar is removed after the controller's initialize method has built it.
                FeatureInstaller.newHookRecord(module, "PbTopEnterBarBlockHook", "hook:initialize", target.initializeMethod)
                        .intercept(new MultiCaseHook(new TiebaPbHookModule(17), target, new AtomicBoolean(false), 5));
                HookLogger.info("[PbTopEnterBarBlockHook] hook INSTALLED: " + target.initializeMethod.getDeclaringClass().getName()
                        + "." + target.initializeMethod.getName());
                return Unit.INSTANCE;
            }
            case 22: {
                // HookDispatcher's default follows the reply Activity's method and attaches the
                // glass to the bar the finder (built from the cache) picks in its content view.
                java.lang.reflect.Method replyMethod = CachedMembers.method(loader, state.getSymbols().get(PostReplyBarKeys.activityMethodKey), -1);
                ReplyBarFinder finder = PostReplyBarKeys.resolve(state.getSymbols(), loader);
                if (replyMethod == null || finder == null) {
                    return skipped("PostReplyLiquidGlassHook", "reply bar symbols unavailable");
                }
                XposedInterface module = HookLogger.module;
                if (module == null) {
                    return skipped("PostReplyLiquidGlassHook", "module unavailable");
                }
                // The bar hides on scroll as the home tabs do.
                SerializableFlag autoHide = new SerializableFlag();
                autoHide.enabled = ((SettingsSnapshot) settingsArg).isHomeTabAutoHideEnabled;
                FeatureInstaller.newHookRecord(module, "PostReplyLiquidGlassHook", "hook:replyActivity", replyMethod)
                        .intercept(new HookDispatcher(finder, autoHide, 6));
                HookLogger.info("[PostReplyLiquidGlassHook] hook INSTALLED: " + replyMethod.getDeclaringClass().getName() + "." + replyMethod.getName());
                // This definition's rule takes the outcome as it is (no adapter turns Unit into one).
                return new HookOutcome(InstallStatus.INSTALLED, 1, null);
            }
            default:
                return skipped("TiebaPbHookModule", "installer " + id + " not joined");
        }
    }

    @Override
    public Object invoke() {
        // Read at each call, so turning the option off stops the removal without a restart.
        return HookConfig.settings.isPbTopEnterBarHidden;
    }
}
