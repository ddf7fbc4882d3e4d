/*
 * Dispatches calls intercepted through the libxposed hook API to one of many behaviors, chosen by
 * the hookId fixed at construction. Most cases call chain.proceed() to run the original method,
 * then act on its receiver, arguments or return value and hand back the original result. Some
 * cases skip the original and return null or Boolean.FALSE in its place when a setting turns
 * blocking on. The behaviors share state only through static maps, flags and settings on helper
 * classes, and the lookups that must check and update a map together do so inside a synchronized
 * block on that map.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An instance has no mutable state of its own, so calls that share data, such as repeat filtering
 * or per-view records, work only through the helpers' static fields.
 */
public final class HookDispatcher2 implements XposedInterface.Hooker {
    // Selects which hooked method this instance handles in intercept().
    public final int hookId;

    /**
     * hookId values 0 through 28 each select a case in intercept(); any other value falls through
     * to the default branch.
     */
    public HookDispatcher2(int hookId) {
        this.hookId = hookId;
    }

    /**
     * Runs the original method first and returns its result unchanged in every path. The card is
     * the returned View, or argument 1 when the result is not a View, and argument 2 is the parent
     * group when it is a ViewGroup. While native glass is on, a card not yet in cardStates gets a
     * new CardGlassState and a HomeViewTask posted once, while a card already present only has its
     * group reference replaced.
     */
    private final Object trackViewGroup(XposedInterface.Chain chain) {
        Object result = chain.proceed();

        View cardView = (result instanceof View) ? (View) result : null;

        if (cardView == null) {
            // Falls back to argument 1 only when the original returned something other than a
            // View; if neither is a View, nothing is recorded.
            Object viewArg = ChainArgs.arg(chain, 1);

            cardView = viewArg instanceof View ? (View) viewArg : null;
        }
        Object groupArg = ChainArgs.arg(chain, 2);
        ViewGroup parentGroup = groupArg instanceof ViewGroup ? (ViewGroup) groupArg : null;

        if (cardView != null) {
            AtomicBoolean initialized = HomeGlassHelper.initialized;
            HookConfig config = HookConfig.INSTANCE;
            if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                Map cardStates = HomeGlassHelper.cardStates;
                boolean isNewCard = true;
                // The lookup and the insert happen under one lock, so two concurrent calls for the
                // same card cannot both see it as new and both schedule the task.
                synchronized (cardStates) {
                    CardGlassState state = (CardGlassState) cardStates.get(cardView);
                    if (state == null) {
                        cardStates.put(cardView, new CardGlassState(parentGroup));
                    } else {
                        // A null parent clears the stored reference instead of keeping the old
                        // group; the reference is weak, so the stored state does not by itself
                        // keep the group alive.
                        state.groupRef = parentGroup != null ? new WeakReference<>(parentGroup) : null;
                        isNewCard = false;
                    }
                }
                // Only freshly tracked cards get the glass task scheduled.
                if (isNewCard) {
                    // postOnAnimation defers the task to the next animation frame, after the
                    // original method has finished building the card.
                    cardView.postOnAnimation(new HomeViewTask(cardView, 10));
                    return result;
                }
            }
        }
        return result;
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        switch (this.hookId) {
            case 0: {
                // The original runs before any logging, so a failure while dumping argument 0
                // cannot change the result; any Throwable from the dump is caught, logged, and the
                // result still returns.
                Object result = chain.proceed();
                HookConfig config = HookConfig.INSTANCE;
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    try {
                        Object arg0 = chain.getArgs().get(0);
                        if (arg0 != null) {
                            ObjectDumper.logLong("[FeedInfoLogHook] ".concat(ObjectDumper.dumpToJson(arg0)));
                        }
                    } catch (Throwable th) {
                        HookLogger hookLogger = HookLogger.INSTANCE;
                        CommonUtils.logInfo("[FeedInfoLogHook] error: ", th.getMessage());
                    }
                }
                return result;
            }
            case 1: {
                // Page loads on a WebView: before the original load, the page is restored when
                // guarding is off or the new URL is not a followed page; after it, the restore
                // repeats when guarding is off, or a script task is scheduled when the URL is a
                // followed page.
                Object thisObject = chain.getThisObject();
                WebView webView = thisObject instanceof WebView ? (WebView) thisObject : null;
                Object urlArg = ChainArgs.firstArg(chain);
                String url = urlArg instanceof String ? (String) urlArg : null;
                boolean guardEnabled;
                if (webView != null) {
                    ConcurrentHashMap.KeySetView guardedViews = FollowedTabWebHook.trackedViews;
                    HookConfig config = HookConfig.INSTANCE;
                    SettingsSnapshot settings = HookConfig.settings;
                    guardEnabled = settings.isHomeTopTabsCustomEnabled && settings.isHomeTopTabFollowedEnabled;
                } else {
                    guardEnabled = false;
                }
                // normalizeUrl runs only when guarding is on; a null result with guarding on means
                // neither the restore before the load nor the scheduling after it happens.
                String normalizedUrl = guardEnabled ? FollowedTabWebHook.normalizeUrl(url) : null;
                if (webView != null) {
                    ConcurrentHashMap.KeySetView guardedViews = FollowedTabWebHook.trackedViews;
                    if (!guardEnabled) {
                        FollowedTabWebHook.restorePage(webView);
                    } else if (normalizedUrl != null && !FollowedTabWebHook.isFollowedPage(normalizedUrl)) {
                        FollowedTabWebHook.restorePage(webView);
                    }
                }
                Object result = chain.proceed();
                if (webView != null) {
                    ConcurrentHashMap.KeySetView guardedViews = FollowedTabWebHook.trackedViews;
                    if (!guardEnabled) {
                        FollowedTabWebHook.restorePage(webView);
                    } else if (normalizedUrl != null && FollowedTabWebHook.isFollowedPage(normalizedUrl)) {
                        // uptimeMillis is monotonic, so changing the wall clock cannot shorten or
                        // stretch the repeat window.
                        long now = SystemClock.uptimeMillis();
                        Map lastLoads = FollowedTabWebHook.lastLoads;
                        boolean isRepeat = true;
                        // The same page loaded again within 1200 ms is not scheduled twice.
                        synchronized (lastLoads) {
                            PageLoadRecord pageLoadRecord = (PageLoadRecord) lastLoads.get(webView);
                            // The record is replaced when there is none, the URL differs, or more
                            // than 1200 ms have passed. Example: a record at 4000 for the same URL
                            // and a new call at 5000 gives 1000, which is not over 1200, so the
                            // call counts as a repeat and the record keeps time 4000, making the
                            // window run from the last scheduled load.
                            if (pageLoadRecord == null || !pageLoadRecord.url.equals(normalizedUrl) || now - pageLoadRecord.time > 1200L) {
                                lastLoads.put(webView, new PageLoadRecord(now, normalizedUrl));
                                isRepeat = false;
                            }
                        }
                        if (!isRepeat) {
                            // One Runnable is posted four times, at 80, 260, 900 and 1800 ms after
                            // the load, so the script task runs up to four times as the page fills
                            // in.
                            Runnable webViewScriptTask = new WebViewScriptTask(webView, 0);
                            webView.postDelayed(webViewScriptTask, 80L);
                            webView.postDelayed(webViewScriptTask, 260L);
                            webView.postDelayed(webViewScriptTask, 900L);
                            webView.postDelayed(webViewScriptTask, 1800L);
                        }
                    }
                }
                return result;
            }
            case 2: {
                // With ad blocking on, the original is skipped and its caller receives null.
                HookConfig config = HookConfig.INSTANCE;
                if (!HookConfig.settings.isAdBlockEnabled) {
                    return chain.proceed();
                }
                return null;
            }
            case 3: {
                // Same rule as case 2: null replaces the original's result whenever ad blocking is
                // on.
                HookConfig config = HookConfig.INSTANCE;
                if (!HookConfig.settings.isAdBlockEnabled) {
                    return chain.proceed();
                }
                return null;
            }
            case 4: {
                // With ad blocking on, the original is skipped, each blocked call is counted, and
                // the caller receives Boolean.FALSE.
                HookConfig config = HookConfig.INSTANCE;
                if (HookConfig.settings.isAdBlockEnabled) {
                    AtomicLong counter = CounterHolder.counter;
                    // incrementAndGet is atomic, so concurrent blocked calls are all counted
                    // without a lock.
                    CounterHolder.counter.incrementAndGet();
                    // scheduleFlush is only called when a host context is set and the state's
                    // pending flag is clear.
                    if (HookConfig.hostContext != null && !CounterHolder.state.pending) {
                        CounterHolder.scheduleFlush();
                    }
                    return Boolean.FALSE;
                }
                return chain.proceed();
            }
            case 5: {
                // Page loads that shouldInject accepts get a bridge attached before the original
                // load runs, then scheduled script tasks afterward; other loads on a WebView drop
                // that view's records.
                Object thisObject = chain.getThisObject();
                WebView webView = thisObject instanceof WebView ? (WebView) thisObject : null;
                Object urlArg = ChainArgs.firstArg(chain);
                String url = urlArg instanceof String ? (String) urlArg : null;
                Object result;
                if (webView == null) {
                    result = chain.proceed();
                } else {
                    boolean tracked = HelpCenterFooterBlockHook.shouldInject(webView, url);
                    if (tracked) {
                        HelpCenterFooterBlockHook.attachBridge(webView);
                    }
                    result = chain.proceed();
                    if (tracked) {
                        if (url == null) {
                            // When the load had no String URL argument, the key comes from the
                            // view's current URL after the original load has run.
                            url = webView.getUrl();
                        }
                        String key = HelpCenterFooterState.pageKey(url);
                        if (key == null) {
                            // Every URL for which pageKey gives null shares this one key, so such
                            // loads repeat-filter against each other.
                            key = "<unknown>";
                        }
                        long now = SystemClock.uptimeMillis();
                        Map lastLoads = HelpCenterFooterBlockHook.lastLoads;
                        boolean isRepeat;
                        // The same page loaded again within 1200 ms is not scheduled twice.
                        synchronized (lastLoads) {
                            UrlLoadRecord record = (UrlLoadRecord) lastLoads.get(webView);
                            // A call is a repeat when the same key was scheduled at most 1200 ms
                            // earlier; a repeat leaves the stored record and its time untouched.
                            if (record != null && record.key.equals(key) && now - record.time <= 1200L) {
                                isRepeat = true;
                            } else {
                                lastLoads.put(webView, new UrlLoadRecord(now, key));
                                isRepeat = false;
                            }
                        }
                        if (!isRepeat) {
                            long[] retryDelays = HelpCenterFooterBlockHook.retryDelays;
                            // Reads exactly the first six entries of retryDelays, so that array
                            // must hold at least six; each post gets its own WebViewScriptTask.
                            for (int i = 0; i < 6; i++) {
                                long delay = retryDelays[i];
                                webView.postDelayed(new WebViewScriptTask(webView, 1), delay);
                            }
                        }
                    } else if (!HelpCenterFooterBlockHook.shouldInject(webView, url)) {
                        HelpCenterFooterBlockHook.lastLoads.remove(webView);
                        HelpCenterFooterBlockHook.injectedViews.remove(webView);
                    }
                }
                return result;
            }
            case 6: {
                // After the original runs, the search button is added; when refreshIfReady reports
                // false, the saved query is applied if the state is active and non-blank,
                // otherwise any filter is cleared.
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                Activity activity = thisObject instanceof Activity ? (Activity) thisObject : null;
                if (activity != null) {
                    HistorySearchHook.addSearchButton(activity);
                    if (!HistorySearchHook.refreshIfReady(activity)) {
                        HistorySearchState pageState = HistorySearchHook.getOrCreateState(activity);
                        if (!pageState.active || StringUtils.isBlank(pageState.query)) {
                            HistorySearchHook.clearFilter(activity);
                        } else {
                            HistorySearchHook.applyFilter(activity, pageState.query, false);
                        }
                    }
                }
                return result;
            }
            case 7: {
                Object thisObject = chain.getThisObject();
                // The receiver is read before the original runs, and after it the activity's
                // search state is removed so the map stops holding that activity.
                Activity activity = thisObject instanceof Activity ? (Activity) thisObject : null;
                Object result = chain.proceed();
                if (activity != null) {
                    HistorySearchHook.activityStates.remove(activity);
                }
                return result;
            }
            case 8: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                Activity activity = thisObject instanceof Activity ? (Activity) thisObject : null;
                if (activity == null) {
                    return result;
                }
                Object itemsArg = ChainArgs.arg(chain, 0);
                List items = itemsArg instanceof List ? (List) itemsArg : null;
                // Argument 0 is copied through CollectionUtils.toList; a null or non-List argument
                // becomes the empty list, so updateAllItems always receives a list.
                HistorySearchHook.updateAllItems(activity, items != null ? CollectionUtils.toList(items) : EmptyList.INSTANCE);
                return result;
            }
            case 9: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                Activity activity = thisObject instanceof Activity ? (Activity) thisObject : null;
                if (activity != null) {
                    // Unlike case 6, the result of refreshIfReady is not checked and no saved
                    // filter is reapplied here.
                    HistorySearchHook.addSearchButton(activity);
                    HistorySearchHook.refreshIfReady(activity);
                }
                return result;
            }
            case 10: {
                HookConfig config = HookConfig.INSTANCE;
                // With the setting on, the original is skipped and null is returned to its caller.
                if (!HookConfig.settings.isHomeBottomEasterEggAdBlockEnabled) {
                    return chain.proceed();
                }
                return null;
            }
            case 11: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                // The scroll delta comes from argument 1; a missing or non-Integer value becomes 0
                // and is ignored, and a nonzero delta is forwarded only when auto-hide is set or
                // forceEnabled is true.
                View view = thisObject instanceof View ? (View) thisObject : null;
                Object deltaArg = ChainArgs.arg(chain, 1);
                Integer deltaValue = deltaArg instanceof Integer ? (Integer) deltaArg : null;
                int delta = deltaValue != null ? deltaValue.intValue() : 0;
                if (view != null && delta != 0) {
                    HomeBottomTabState homeBottomTabState = HomeBottomTabState.INSTANCE;
                    HookConfig config = HookConfig.INSTANCE;
                    if (HookConfig.settings.isHomeTabAutoHideEnabled || HomeBottomTabState.forceEnabled.get()) {
                        HomeBottomTabState.onScrollDelta(view, delta);
                    }
                }
                return result;
            }
            case 12: {
                Object result = chain.proceed();
                // Finds or builds tab state for the receiving view, then resets its scroll
                // tracking and updates glass.
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view == null) {
                    return result;
                }
                HomeBottomTabState homeBottomTabState = HomeBottomTabState.INSTANCE;
                Map tabStates = HomeBottomTabState.tabStates;
                TabViewState tabViewState;
                synchronized (tabStates) {
                    // A cached entry whose weak view reference has been cleared counts as missing,
                    // so a fresh state is built.
                    tabViewState = (TabViewState) tabStates.get(view);
                    if (tabViewState != null && tabViewState.viewRef.get() == null) {
                        tabViewState = null;
                    }
                }
                if (tabViewState == null) {
                    View rootView = view.getRootView();
                    // The bottom tab is resolved against the root view, or the view itself when
                    // getRootView gives null; every early return below still hands back the
                    // original result.
                    ResolvedBottomTab resolvedBottomTab = HomeBottomTabState.resolveBottomTab(view, rootView == null ? view : rootView);
                    if (resolvedBottomTab == null) {
                        return result;
                    }
                    View wrapperView = (View) resolvedBottomTab.wrapper.get();
                    if (wrapperView == null) {
                        return result;
                    }
                    TabViewState createdState = HomeBottomTabState.createTabState(view, wrapperView);
                    if (createdState == null) {
                        return result;
                    }
                    tabViewState = createdState;
                }
                // The mode is recomputed and both counters reset to 0 on every call, so scroll
                // tracking restarts after each one.
                tabViewState.mode = HomeBottomTabState.computeMode(view);
                tabViewState.scrollOffset = 0;
                tabViewState.settleFrames = 0;
                // Glass is applied when active and the mode is not 2; when glass is inactive but
                // the state says it was applied, updateGlass runs with true. With glass active and
                // mode 2 neither branch runs and nothing changes.
                if (TabGlassUtils.isGlassActive() && tabViewState.mode != 2) {
                    TabGlassUtils.applyGlass(view);
                } else if (tabViewState.glassApplied && !TabGlassUtils.isGlassActive()) {
                    HomeBottomTabState.updateGlass(tabViewState, true);
                }
                return result;
            }
            case 13: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                Object currentArg = ChainArgs.arg(chain, 1);
                Integer currentValue = currentArg instanceof Integer ? (Integer) currentArg : null;
                int current = currentValue != null ? currentValue.intValue() : 0;
                Object previousArg = ChainArgs.arg(chain, 3);
                Integer previousValue = previousArg instanceof Integer ? (Integer) previousArg : null;
                // The delta is argument 1 minus argument 3, each taken as 0 when not an Integer.
                // Example: current 340 and previous 300 give 40, which is forwarded; when both are
                // missing the delta is 0 and nothing happens.
                int delta = current - (previousValue != null ? previousValue.intValue() : 0);
                if (view != null && delta != 0) {
                    HomeBottomTabState homeBottomTabState = HomeBottomTabState.INSTANCE;
                    HookConfig config = HookConfig.INSTANCE;
                    if (HookConfig.settings.isHomeTabAutoHideEnabled || HomeBottomTabState.forceEnabled.get()) {
                        HomeBottomTabState.onScrollDelta(view, delta);
                    }
                }
                return result;
            }
            case 14: {
                Object result = chain.proceed();
                // Guards each ViewGroup passed as the first argument with listeners, then hides
                // it.
                Object groupArg = ChainArgs.firstArg(chain);
                ViewGroup viewGroup = groupArg instanceof ViewGroup ? (ViewGroup) groupArg : null;
                if (viewGroup != null) {
                    Map guardedGroups = FeedPromptBarHider.hiddenViews;
                    boolean alreadyGuarded;
                    synchronized (guardedGroups) {
                        // put returns the earlier value, so a non-null return means this group was
                        // already guarded; the check and the insert are one step under the lock.
                        alreadyGuarded = guardedGroups.put(viewGroup, Boolean.TRUE) != null;
                    }
                    // Listeners are installed only once per view group.
                    if (!alreadyGuarded) {
                        // The pre-draw listener holds the group through a weak reference, and the
                        // two PatternHolder objects are shared between the attach listener and the
                        // attach and detach helpers below.
                        WeakReference weakReference = new WeakReference<>(viewGroup);
                        PatternHolder patternHolder2 = new PatternHolder();
                        patternHolder2.value = new PreDrawListener(1, weakReference);
                        LayoutChangeGuard layoutChangeGuard = new LayoutChangeGuard(1);
                        PatternHolder patternHolder3 = new PatternHolder();
                        AttachStateListener2 attachStateListener2 = new AttachStateListener2(patternHolder3, patternHolder2);
                        try {
                            viewGroup.addOnLayoutChangeListener(layoutChangeGuard);
                            viewGroup.addOnAttachStateChangeListener(attachStateListener2);
                            // An attach listener fires only on later attach changes, so a group
                            // that is already attached gets its pre-draw listener installed
                            // directly.
                            if (viewGroup.isAttachedToWindow()) {
                                FeedPromptBarHider.attachPreDrawListener(patternHolder3, patternHolder2, viewGroup);
                            }
                        } catch (Throwable th) {
                            // On any failure the install is undone: the pre-draw listener is
                            // detached and the map entry removed so a later call retries, and each
                            // listener removal sits in its own try so one failure does not skip
                            // the other.
                            FeedPromptBarHider.detachPreDrawListener(patternHolder3, patternHolder2);
                            FeedPromptBarHider.hiddenViews.remove(viewGroup);
                            try {
                                viewGroup.removeOnLayoutChangeListener(layoutChangeGuard);
                            } catch (Throwable ignored) {
                            }
                            try {
                                viewGroup.removeOnAttachStateChangeListener(attachStateListener2);
                            } catch (Throwable ignored) {
                            }
                            HookLogger.log("[HomeFeedPromptBarBlockHook] guard install FAILED: " + th.getMessage());
                        }
                    }
                    // hideGroup runs on every call, whether the guard was just installed, already
                    // present, or failed to install.
                    FeedPromptBarHider.hideGroup(viewGroup);
                }
                return result;
            }
            case 15:
                // The view tracking and card scheduling for this hook live in trackViewGroup.
                return trackViewGroup(chain);
            case 16: {
                AtomicBoolean initialized = HomeGlassHelper.initialized;
                // Before the original runs, glass is reset for the receiving view when both glass
                // settings are on and needsGlassReset says so; after it, the card style is applied
                // and the feed-card glass refreshed for any View receiver.
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled() && HomeNativeGlassHook.needsGlassReset(view)) {
                        HomeGlassHelper.resetGlass(view);
                    }
                }
                Object result = chain.proceed();
                if (view != null) {
                    HomeNativeGlassHook.applyCardStyle(view, true);
                    HomeNativeGlassHook.cardGlassHandler.refresh(FeedCardType.FEED_CARD, view);
                }
                return result;
            }
            case 17: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    // Runs after the original so the refresh sees the view's updated state.
                    HomeNativeGlassHook.cardGlassHandler.refresh(FeedCardType.TOP_CHROME, view);
                }
                return result;
            }
            case 18: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    Object heightArg = ChainArgs.arg(chain, 1);
                    // Any Number in argument 1 is truncated to int and cached per view; a
                    // non-number leaves any earlier cached height in place.
                    Integer height = heightArg instanceof Number ? Integer.valueOf(((Number) heightArg).intValue()) : null;
                    if (height != null) {
                        Map topChromeHeights = HomeGlassHelper.topChromeHeights;
                        topChromeHeights.put(view, height);
                    }
                    HomeNativeGlassHook.cardGlassHandler.refresh(FeedCardType.TOP_CHROME, view);
                }
                return result;
            }
            case 19: {
                Object result = chain.proceed();
                // Works on the View the original returned, not on the receiver; post defers
                // HomeViewTask until after the current message finishes.
                View view = result instanceof View ? (View) result : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    HomeNativeGlassHook.markChromeChildren(view);
                    view.post(new HomeViewTask(view, 9));
                }
                return result;
            }
            case 20: {
                Object result = chain.proceed();
                TabHookHelper tabHookHelper = TabHookHelper.INSTANCE;
                Object tabArg = ChainArgs.arg(chain, 0);
                // A non-number argument 0 gives a null index, which still goes to resolveTab and
                // onTabChanged.
                Integer tabIndex = tabArg instanceof Number ? Integer.valueOf(((Number) tabArg).intValue()) : null;
                TabHookHelper.onTabChanged(TabHookHelper.resolveTab(tabIndex));
                return result;
            }
            case 21: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    // Tracks the receiving view after the original has run; unlike case 22, no
                    // refresh follows.
                    HomeNativeGlassHook.trackSubPbLayout(view);
                }
                return result;
            }
            case 22: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    HomeNativeGlassHook.trackSubPbLayout(view);
                    HomeNativeGlassHook.cardGlassHandler.refresh(FeedCardType.PB_SUB_LAYOUT, view);
                }
                return result;
            }
            case 23: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    // Applies item glass to the receiving View once the original has finished.
                    HomeGlassHelper.applyItemGlass(view, true);
                }
                return result;
            }
            case 24: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    // prepareFrame runs at once, and HomeViewTask is posted to run after the
                    // current message.
                    HomeGlassHelper.prepareFrame(view);
                    view.post(new HomeViewTask(view, 12));
                }
                return result;
            }
            case 25: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    // Only views that isItemFrameView accepts are recorded, attached and
                    // refreshed; any other View receiver is left alone.
                    if (HomeNativeGlassHook.isItemFrameView(view)) {
                        HomeNativeGlassHook.recordViewKind(view, TabAction.CLEAR);
                        ViewStateHelper viewStateHelper = HomeNativeGlassHook.cardGlassHandler;
                        viewStateHelper.attach(FeedCardType.PB_ITEM_FRAME, view);
                        viewStateHelper.refresh(FeedCardType.PB_ITEM_FRAME, view);
                    }
                }
                return result;
            }
            case 26: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    if (HomeNativeGlassHook.isItemFrameView(view)) {
                        HomeNativeGlassHook.recordViewKind(view, TabAction.CLEAR);
                        ViewStateHelper viewStateHelper = HomeNativeGlassHook.cardGlassHandler;
                        viewStateHelper.attach(FeedCardType.PB_ITEM_FRAME, view);
                        viewStateHelper.refresh(FeedCardType.PB_ITEM_FRAME, view);
                    }
                    // This refresh runs for every View receiver, whether or not it passed the
                    // item-frame check above.
                    HomeNativeGlassHook.cardGlassHandler.refresh(FeedCardType.PB_ITEM_FRAME, view);
                }
                return result;
            }
            case 27: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    // Refreshes the background of the receiving View after the original has run.
                    HomeGlassHelper.refreshBackground(view);
                }
                return result;
            }
            case 28: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                if (view != null) {
                    AtomicBoolean initialized = HomeGlassHelper.initialized;
                    // Same behavior as case 27, applied to this hook's receiving View.
                    HomeGlassHelper.refreshBackground(view);
                }
                return result;
            }
            default: {
                // The original runs unchanged unless argument 0 is a View and argument 1 is a
                // Number; past those checks the original runs only when
                // resolveDynamicBackgroundColor gives null.
                List args = chain.getArgs();
                Object firstArg = CollectionUtils.getItem(args, 0);
                View view = firstArg instanceof View ? (View) firstArg : null;
                if (view == null) {
                    return chain.proceed();
                }
                AtomicBoolean initialized = HomeGlassHelper.initialized;
                // A handled navigation bar swallows the call entirely.
                if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.view.NavigationBar") && HomeNativeGlassHook.applyNavigationBarTint(view)) {
                    return null;
                }
                // A non-number argument 1 leaves the call to the original method.
                Object valueArg = ChainArgs.arg(chain, 1);
                Number valueNumber = valueArg instanceof Number ? (Number) valueArg : null;
                if (valueNumber == null) {
                    return chain.proceed();
                }
                int value = valueNumber.intValue();
                Object secondValueArg = ChainArgs.arg(chain, 2);
                Number secondValueNumber = secondValueArg instanceof Number ? (Number) secondValueArg : null;
                if (secondValueNumber != null) {
                    secondValueNumber.intValue();
                }
                // A pinned view skips the original entirely; only its layout is synced.
                if (HomeGlassHelper.isPinned(view)) {
                    HomeGlassHelper.syncLayout(view);
                    return null;
                }
                Integer adjustedHeight = HomeNativeGlassHook.resolveDynamicBackgroundColor(view, value);
                // A null resolved value lets the original run, after which the layout is synced.
                if (adjustedHeight == null) {
                    Object result = chain.proceed();
                    HomeGlassHelper.syncLayout(view);
                    return result;
                }
                // A locked view skips the original and also skips the layout sync.
                if (HomeGlassHelper.isLayoutLocked(view)) {
                    return null;
                }
                // The resolved value is applied only when isHeightApplied is false; the layout is
                // synced either way and the original never runs.
                if (!HomeGlassHelper.isHeightApplied(view)) {
                    GlassViews.applyColor(view, adjustedHeight);
                }
                HomeGlassHelper.syncLayout(view);
                return null;
            }
        }
    }
}
