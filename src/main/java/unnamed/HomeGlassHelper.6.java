package unnamed;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;

import com.forbidad4tieba.hook.MainHook;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeGlassHelper {
    public static volatile RuntimeTargets3 capsuleSymbols;
    public static final AtomicBoolean initialized;
    public static final HookInstaller hookInstaller;
    public static final HookDispatcher6 cardCache;
    public static final AtomicBoolean homeGlassFailed;
    public static final AtomicBoolean cardFailLogged;
    public static final AtomicBoolean blurEnabled;
    public static final AtomicBoolean boundaryFailLogged;
    public static final AtomicBoolean bottomTabFailed;
    public static final AtomicBoolean tabWidgetFailed;
    public static final AtomicBoolean bottomLineHookDone;
    public static final AtomicBoolean listHookDone;
    public static final AtomicBoolean flushScheduled;
    public static final Map activityGlassViews;
    public static final ViewStateHelper cardGlassHandler;
    public static final Map tintedViews;
    public static final PbViewHelper activityHelper;
    public static final Map clipMap;
    public static final Map boundViews;
    public static final Map decoratedViews;
    public static final Map backgroundCache;
    public static final Map dimmedViews;
    public static final AtomicBoolean shouldThrottle;
    public static final DimenSource glassConfig;
    public static final EmManagerLookup emLookup;
    public static final BitmapLoader bitmapLoader;

    public static int installSubPbNextPageHook(ClassLoader classLoader) {
        MainHook hook = HookLogger.hook;
        if (hook == null) {
            return 0;
        }
        RuntimeTargets3 capsuleSymbols = HomeGlassHelper.capsuleSymbols;
        SetNextPageTarget target = capsuleSymbols != null ? capsuleSymbols.subPbSetNextPageTarget : null;
        if (target == null) {
            if (HookLogger.debug.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] sub pb next page SKIP: setNextPage method not resolved");
            }
            return 0;
        }
        Class<?> targetClass = null;
        try {
            // Passing false looks the class up without running its static initializer. A missing
            // class only skips this hook.
            targetClass = Class.forName("com.baidu.adp.widget.ListView.BdListView", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (targetClass == null) {
            if (HookLogger.debug.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.adp.widget.ListView.BdListView");
            }
            return 0;
        }
        Class<?> parameterType = findClass(classLoader, target.parameterTypeName);
        if (parameterType == null) {
            if (HookLogger.debug.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] sub pb next page parameter type unavailable: ".concat(target.parameterTypeName));
            }
            return 0;
        }
        Method method = null;
        try {
            Method declaredMethod = targetClass.getDeclaredMethod(target.methodName, new Class[]{parameterType});
            declaredMethod.setAccessible(true);
            method = declaredMethod;
        } catch (NoSuchMethodException e) {
        }
        // Only a non-static void method with exactly this one parameter type is hooked. Any other
        // shape is skipped, so the dispatcher never receives an unexpected receiver or return
        // value.
        if (method == null || !ObjectUtils.isEqual(method.getReturnType(), void.class) || Modifier.isStatic(method.getModifiers())) {
            if (HookLogger.debug.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] sub pb next page method unavailable: com.baidu.adp.widget.ListView.BdListView."
                        + target.methodName + "(" + target.parameterTypeName + ")");
            }
            return 0;
        }
        method.setAccessible(true);
        // The hook is installed only once every check has passed, so the return value counts
        // installed hooks: 1 on success, 0 on any skip.
        hookInstaller.install(hook, method, "installSubPbNextPageGlassHook:1", new SwitchHooker(26));
        return 1;
    }

    public static boolean isNavigationOrBottomBar(View view) {
        String className = view.getClass().getName();
        return className.equals("com.baidu.tbadk.core.view.NavigationBar")
            || className.equals("com.baidu.tieba.pb.pb.main.underlayer.PbBottomEnterBarView")
            || isBottomBarView(view)
            || StringUtils.contains(className, "NavigationBar", false)
            || StringUtils.contains(className, "BottomEnterBar", false);
    }

    public static void applyCardGlass(View cardView, View backgroundView, boolean force) {
        // The view's current state is saved before it changes, so restoreViewState can put it back
        // later.
        saveViewState(cardView);
        Resources res = cardView.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // The blur radius is density times the configured scale. For example, density 3.0 with
        // scale 8 gives 24 px.
        applyBlurBackground(cardView, backgroundView, (metrics.density) * (glassConfig.getConfig().scale), force);
        resetPressedState(cardView);
    }

    /**
     * Depth 0 is the view itself. The view and four levels below it are checked, and deeper
     * descendants are never reached.
     */
    public static boolean hasNavigationDescendant(View view, int depth) {
        if (isBottomBarView(view)) {
            return true;
        }
        if (depth >= 4) {
            return false;
        }
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group == null) {
            return false;
        }
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child != null && hasNavigationDescendant(child, depth + 1)) {
                return true;
            }
        }
        return false;
    }

    public static int installSubPbReplyAdapterHook(ClassLoader classLoader) {
        MainHook hook = HookLogger.hook;
        if (hook == null) {
            return 0;
        }
        Class<?> targetClass = null;
        try {
            targetClass = Class.forName("com.baidu.tieba.pb.pb.sub.adapter.SubPbReplyAdapter", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (targetClass == null) {
            if (HookLogger.debug.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.pb.sub.adapter.SubPbReplyAdapter");
            }
            return 0;
        }
        Class<?> viewHolderClass = null;
        try {
            viewHolderClass = Class.forName("com.baidu.adp.widget.ListView.TypeAdapter$ViewHolder", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (viewHolderClass == null) {
            if (HookLogger.debug.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.adp.widget.ListView.TypeAdapter$ViewHolder");
            }
            return 0;
        }
        Method method = null;
        try {
            // The signature must match all five parameter types exactly. Any other overload is
            // treated as not found, and 0 is returned.
            Method declaredMethod = targetClass.getDeclaredMethod("onFillViewHolder", new Class[]{int.class, View.class, ViewGroup.class, Object.class, viewHolderClass});
            declaredMethod.setAccessible(true);
            method = declaredMethod;
        } catch (NoSuchMethodException e) {
        }
        if (method != null) {
            method.setAccessible(true);
            hookInstaller.install(hook, method, "installSubPbReplyAdapterHooks:1", new HookDispatcher2(15));
            return 1;
        }
        return 0;
    }

    public static void dispatchPressedState(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // ACTION_DOWN presses. UP, CANCEL and OUTSIDE release. MOVE keeps the press only while the
        // pointer lies within 0..width and 0..height. Every other action, such as a second
        // pointer, leaves the state unchanged.
        boolean pressed = true;
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked != MotionEvent.ACTION_CANCEL && actionMasked != MotionEvent.ACTION_OUTSIDE) {
                        return;
                    }
                    pressed = false;
                } else if (!(event.getX() >= 0.0F) || !(event.getY() >= 0.0F) || !(event.getX() <= view.getWidth())
                        || !(event.getY() <= view.getHeight())) {
                    // Moving out of the view's bounds releases the pressed state.
                    pressed = false;
                }
            } else {
                pressed = false;
            }
        }
        setGlassPressed(view, pressed);
        // The state is copied to the first child and to a glass child inside it, so nested glass
        // layers show the press together.
        View innerView = null;
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            View child = group.getChildAt(0);
            if (child != null) {
                setGlassPressed(child, pressed);
                ViewGroup childGroup = child instanceof ViewGroup ? (ViewGroup) child : null;
                if (childGroup != null) {
                    innerView = findGlassChild(childGroup);
                }
                if (innerView != null) {
                    setGlassPressed(innerView, pressed);
                }
            }
        }
    }

    public static void applyTabHostTopLine(View view, Integer tabColor) {
        // Leave views covered by an active scroll overlay alone.
        if (ObjectUtils.overlayManager != null && ScrollOverlayManager.isEnabled()) {
            View ancestor = view;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ScrollOverlay overlay = (ScrollOverlay) ScrollOverlayManager.overlays.get(ancestor);
                if (overlay != null && overlay.active && overlay.overlayView.getParent() != null) {
                    return;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.tabHost.FragmentTabWidget")) {
            // With no tab color the widget is left as it is. The host branch below restores the
            // tabs it tinted.
            if (tabColor != null) {
                emLookup.callVoidMethod(view, "setShouldDrawTopLine");
            }
        } else if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.tabHost.FragmentTabHost")) {
            if (tabColor == null) {
                Iterator iterator = collectTabViews(view).iterator();
                while (iterator.hasNext()) {
                    restoreViewState((View) iterator.next());
                }
            } else {
                EmManagerLookup lookup = emLookup;
                lookup.callVoidMethod(view, "setShouldDrawTopLine");
                lookup.callVoidMethod(view, "setTabContainerShadowShow");
                View tabWidget = lookup.callViewMethod(view, "getFragmentTabWidget");
                if (tabWidget != null) {
                    lookup.callVoidMethod(tabWidget, "setShouldDrawTopLine");
                }
                for (View tab : (List<View>) collectTabViews(view)) {
                    saveViewState(tab);
                    Drawable background = tab.getBackground();
                    ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                    // A tab is repainted only when its solid color differs. Tabs already in the
                    // tint, or compared as equal, cause no new background or redraw.
                    if (!ObjectUtils.isEqual(colorDrawable != null ? Integer.valueOf(colorDrawable.getColor()) : null, tabColor)) {
                        runWithReentryGuard(tab, tabColor);
                    }
                }
            }
        }
    }

    public static BitmapFitDrawable captureGlassBitmap(View glassView, ViewState glassState) {
        DisplayMetrics metrics = glassView.getResources().getDisplayMetrics();
        // Before layout a view reports 0 width or height, so the screen size stands in. Math.max
        // then keeps both sides at least 1, even if the metrics report 0.
        int viewWidth = glassView.getWidth() > 0 ? glassView.getWidth() : metrics.widthPixels;
        int viewHeight = glassView.getHeight() > 0 ? glassView.getHeight() : metrics.heightPixels;
        DimensionPair size = CollectionUtils2.pair(Math.max(1, viewWidth), Math.max(1, viewHeight));
        int w = ((Number) size.first).intValue();
        int h = ((Number) size.second).intValue();
        BackgroundRequest request = CollectionUtils2.createRequest(glassState, w, h);
        if (request == null) {
            return null;
        }
        CachedBackgroundBitmap response = loadCachedBitmapEntry(request);
        // On a cache miss the load is started asynchronously and null is returned right away. The
        // callback handles the result, so callers must accept null while a load is pending.
        if (response == null) {
            RuleFunction callback = new RuleFunction(21);
            bitmapLoader.load(request, glassView, callback);
            return null;
        }
        // A cached entry with no bitmap also returns null, and no new load is started for it.
        if (response.bitmap != null) {
            return new BitmapFitDrawable(response.bitmap);
        }
        return null;
    }

    public static boolean tryFeedCardGlass(View view) {
        if (!HookConfig.config.homeGlassEnabled || !isNativeGlassEnabled()) {
            return false;
        }
        // Only views already dimmed or already carrying glass are claimed. Returning false lets
        // other handlers take the view.
        if (!dimmedViews.containsKey(view) && !(view.getBackground() instanceof GlassDrawable)) {
            return false;
        }
        // A dimmed view whose glass background was replaced gets its enclosing feed card refreshed
        // instead, while still reporting true.
        if (!(view.getBackground() instanceof GlassDrawable)) {
            View cardAncestor = findFeedCardAncestor(view);
            if (cardAncestor != null) {
                cardGlassHandler.refresh(FeedCardType.FEED_CARD, cardAncestor);
            }
        }
        return true;
    }

    public static boolean applyTabBoundaryBackground(View tabWidget) {
        if (!CommonUtils.isViewOfClass(tabWidget, "android.view.View")) {
            return false;
        }
        // Views covered by an active scroll overlay count as handled.
        if (ObjectUtils.overlayManager != null && ScrollOverlayManager.isEnabled()) {
            View ancestor = tabWidget;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ScrollOverlay overlay = (ScrollOverlay) ScrollOverlayManager.overlays.get(ancestor);
                if (overlay != null && overlay.active && overlay.overlayView.getParent() != null) {
                    return true;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        if (!HookConfig.config.homeGlassEnabled
            || !HookConfig.config.bottomTabGlassEnabled
            || !isNativeGlassEnabled()
            || !isThinSeparatorView(tabWidget)) {
            return false;
        }
        ViewParent current = tabWidget.getParent();
        int depth = 0;
        View hostTabs = null;
        // A FragmentTabHost is searched at most four parents up. A separator outside a tab host is
        // left alone.
        while (current instanceof View && depth < 4) {
            if (current.getClass().getName().equals("com.baidu.tbadk.core.tabHost.FragmentTabHost")) {
                hostTabs = (View) current;
                break;
            }
            current = ((View) current).getParent();
            ++depth;
        }
        if (hostTabs == null) {
            return false;
        }
        try {
            Integer tabColorInt = glassConfig.getColor();
            if (tabColorInt == null) {
                return false;
            }
            int tabColor = tabColorInt.intValue();
            saveViewState(tabWidget);
            android.graphics.drawable.Drawable bg = tabWidget.getBackground();
            ColorDrawable current2 = bg instanceof ColorDrawable ? (ColorDrawable) bg : null;
            // An already tinted boundary returns true without setting the background again.
            if (current2 != null && current2.getColor() == tabColor) {
                return true;
            }
            runWithReentryGuard(tabWidget, tabColor);
            return true;
        } catch (Throwable t) {
            // Only the first failure is logged. The same flag is shared with
            // applyTabWidgetBackground, so across both methods only one failure message appears,
            // and every failure returns false.
            if (!blurEnabled.compareAndSet(false, true)) {
                return false;
            }
            if (!HookLogger.debug.isEnabled()) {
                return false;
            }
            CommonUtils.logInfo("[HomeNativeGlassHook] home bottom tab boundary background block failed: ", t.getMessage());
            return false;
        }
    }

    public static void applyCardComponentGlass(View view) {
        if (!HookConfig.config.homeGlassEnabled || !isNativeGlassEnabled()) {
            Iterator iterator = collectCardViews(view).iterator();

            while (iterator.hasNext()) {
                restoreViewState((View) iterator.next());
            }

        } else {
            try {
                View root = view.getRootView();
                root = root != null ? root : view;
                View ancestor = markPersonalizeAncestor(view);
                // Cards get glass only when there is a personalize ancestor and background tint is
                // suppressed. Otherwise every card is restored.
                boolean shouldBlurBottomEnter = ancestor != null && isBackgroundTintSuppressed(view, root, ancestor);
                if (shouldBlurBottomEnter) {
                    List list = collectCardViews(view);
                    // Nothing to do when every card already carries a glass background.
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                        } while (((View) iterator.next()).getBackground() instanceof GlassDrawable);
                    }

                    Iterator cards = collectCardViews(view).iterator();

                    while (cards.hasNext()) {
                        View card = (View) cards.next();
                        // force is true here because this path has already decided every card
                        // needs glass.
                        applyCardGlass(card, ancestor, true);
                    }
                } else {
                    Iterator iterator = collectCardViews(view).iterator();

                    while (iterator.hasNext()) {
                        restoreViewState((View) iterator.next());
                    }
                }

            } catch (Throwable t) {
                // Exceptions are swallowed so a card never breaks its host. Only the first one is
                // logged, if debug is on.
                if (cardFailLogged.compareAndSet(false, true)) {
                    if (HookLogger.debug.isEnabled()) {
                        CommonUtils.logInfo("[HomeNativeGlassHook] card component glass failed: ", t.getMessage());
                    }
                }

            }
        }
    }

    public static boolean applyGlassToView2(View view) {
        if (!HookConfig.config.homeGlassEnabled || !isNativeGlassEnabled()) {
            return false;
        }
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity == null) {
            return false;
        }
        // The view is handled only when the activity is suppressed or its classification allows
        // scrolling. Otherwise nothing is touched, and false tells the caller it was not handled.
        if (!helper.isSuppressed(activity) && !helper.classifyActivity(activity).state.scrollingEnabled) {
            return false;
        }
        View contentRoot = helper.getContentView(activity);
        // The activity's content root is cleared as a whole tree. It is never cached or
        // classified.
        if (contentRoot == view) {
            clearGlassTree(view);
            return true;
        }
        Map stateMap = clipMap;
        TabAction result;
        resolved:
        {
            // The lookup holds the map's lock, but classification below runs without it. Two
            // threads may both classify the same view, and the later setViewPriority result wins.
            synchronized (stateMap) {
                result = (TabAction) stateMap.get(view);
                if (result != null) {
                    break resolved;
                }
            }

            classified:
            {
                if (isNavigationOrBottomBar(view)) {
                    result = TabAction.KEEP;
                } else if (isSubPbLayout(view)) {
                    result = TabAction.SUB_PB_LAYOUT;
                } else if (isSortSwitchButton(view)) {
                    result = TabAction.SORT_SWITCH;
                } else if (!isItemFrameView(view)
                    && !CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.view.ItemRelativeView")
                    && !ArrayUtils.contains(GlassClassNames.ignoredClassNames, view.getClass().getName())
                    && !ArrayUtils.contains(GlassClassNames.blockedClassNames, view.getClass().getName())
                    && !StringUtils.contains(view.getClass().getName(), "PageBrowserRecyclerView", false)
                    && !StringUtils.contains(view.getClass().getName(), "CommentRecyclerView", false)
                    && !StringUtils.contains(view.getClass().getName(), "ParentRecyclerView", false)
                    && !StringUtils.contains(view.getClass().getName(), "ChildRecyclerView", false)
                    && !(view instanceof AbsListView)) {
                    if (isRecyclerViewLike(view)
                        || CommonUtils.isViewOfClass(view, "android.widget.FrameLayout")
                        || CommonUtils.isViewOfClass(view, "android.widget.RelativeLayout")
                        || CommonUtils.isViewOfClass(view, "android.widget.LinearLayout")) {
                        // Walk up the parents: a view below a cleared container is cleared as well.
                        ViewParent parent = view.getParent();
                        View current = parent instanceof View ? (View) parent : null;
                        int depth = 0;

                        // The walk checks at most eight ancestors. An ancestor cached as mapped 1,
                        // 3 or 4, or one that is an item frame, ItemRelativeView, sub pb layout or
                        // listed class name, makes this view CLEAR. Mapped 5, a navigation or
                        // bottom bar, the root, or running out of depth ends the walk, which
                        // yields IGNORE.
                        while (current != null && depth < 8) {
                            Map stateMap2 = clipMap;
                            parentClears:
                            {
                                synchronized (stateMap2) {
                                    TabAction parentAction = (TabAction) stateMap2.get(current);
                                    int mapped = parentAction == null
                                        ? -1
                                        : HomeGlassSwitchMaps.$SwitchMap$unnamed$FeedCardType[parentAction.ordinal()];
                                    if (mapped == 1 || mapped == 3 || mapped == 4) {
                                        break parentClears;
                                    }
                                    if (mapped == 5) {
                                        // This unlabelled break leaves the while loop, not just
                                        // the synchronized block, so the view falls through to
                                        // IGNORE.
                                        break;
                                    }
                                }

                                if (!isItemFrameView(current)
                                    && !CommonUtils.isViewOfClass(current, "com.baidu.tieba.pb.view.ItemRelativeView")
                                    && !isSubPbLayout(current)
                                    && !ArrayUtils.contains(GlassClassNames.ignoredClassNames, current.getClass().getName())
                                    && !ArrayUtils.contains(GlassClassNames.blockedClassNames, current.getClass().getName())) {
                                    if (isNavigationOrBottomBar(current)) {
                                        break;
                                    }

                                    ViewParent next = current.getParent();
                                    current = next instanceof View ? (View) next : null;
                                    ++depth;
                                    continue;
                                }
                            }
                            result = TabAction.CLEAR;
                            break classified;
                        }
                    }
                    result = TabAction.IGNORE;
                } else {
                    result = TabAction.CLEAR;
                }
            }

            // IGNORE is never stored, so an ignored view is classified again on every call. Only
            // the other actions are cached per view.
            if (result != TabAction.IGNORE) {
                setViewPriority(view, result);
            }
        }

        // Dispatch on the action's declaration order.
        int ordinal = result.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // Clearing one view also clears the whole content tree first, so its layers are
                // reset along with this view's own.
                if (contentRoot != null) {
                    clearGlassTree(contentRoot);
                }

                resetPressedState(view);
                CollectionUtils2.clearLayer(view);
                CollectionUtils2.clearGlow(view);
                CollectionUtils2.clearCache(view);
                // A cache color hint of 0 stops the list from painting a solid color behind its
                // items while scrolling, so the glass behind it stays visible.
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setCacheColorHint(0);
                }

                // Item frames and blocked classes are cleared and then get their own item glass,
                // so a cleared row still has a surface.
                if (isItemFrameView(view)
                    || CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.view.ItemRelativeView")
                    || ArrayUtils.contains(GlassClassNames.blockedClassNames, view.getClass().getName())) {
                    applyItemGlass(view);
                }

                view.invalidate();
                return true;
            }
            if (ordinal == 2) {
                applySortSwitchGlass(view, true);
                return true;
            }
            if (ordinal == 3) {
                applyPbSubCommentGlass(view);
                return true;
            }
            if (ordinal == 4) {
                clearGlassTree(view);
                return true;
            }
            if (ordinal != 5) {
                throw new NoBranchMatchedException();
            }
        }
        return false;
    }

    public static void applyTabGlass(View tabHost, boolean fromBottomTab) {
        // Leave views covered by an active scroll overlay alone.
        if (ObjectUtils.overlayManager != null && ScrollOverlayManager.isEnabled()) {
            View ancestor = tabHost;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ScrollOverlay overlay = (ScrollOverlay) ScrollOverlayManager.overlays.get(ancestor);
                if (overlay != null && overlay.active && overlay.overlayView.getParent() != null) {
                    return;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        List widgetViews;
        if (CommonUtils.isViewOfClass(tabHost, "com.baidu.tbadk.core.tabHost.FragmentTabWidget")) {
            // A FragmentTabWidget supplies its own views. Any other host contributes its tab
            // wrapper and tab widget, each only if the reflective getter returns a view, giving
            // zero to two candidates.
            widgetViews = CollectionUtils.collectViews(tabHost);
        } else {
            ArrayList candidates = new ArrayList<>(2);
            EmManagerLookup lookup = emLookup;
            View tabWrapper = lookup.callViewMethod(tabHost, "getTabWrapper");
            if (tabWrapper != null) {
                candidates.add(tabWrapper);
            }
            View tabWidget = lookup.callViewMethod(tabHost, "getFragmentTabWidget");
            if (tabWidget != null) {
                candidates.add(tabWidget);
            }
            widgetViews = ListUtils.toList(ListUtils.copyOf(candidates));
        }
        Integer tabColor = null;
        // A tab color is used only for the bottom tab and only when bottom tab glass is enabled. A
        // null color means restore instead of tint.
        if (fromBottomTab) {
            if (HookConfig.config.bottomTabGlassEnabled) {
                tabColor = glassConfig.getColor();
            }
        }

        // The host's top line and tabs are updated whether or not widget views were found.
        if (widgetViews.isEmpty()) {
            applyTabHostTopLine(tabHost, tabColor);
        } else {
            Iterator iterator = widgetViews.iterator();

            while (iterator.hasNext()) {
                View widgetView = (View) iterator.next();
                if (tabColor == null) {
                    restoreViewState(widgetView);
                } else {
                    saveViewState(widgetView);
                    Drawable background = widgetView.getBackground();
                    ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                    Integer currentColor = colorDrawable != null ? Integer.valueOf(colorDrawable.getColor()) : null;
                    if (!ObjectUtils.isEqual(currentColor, tabColor)) {
                        runWithReentryGuard(widgetView, tabColor);
                    }
                }
            }

            applyTabHostTopLine(tabHost, tabColor);
        }

    }

    /**
     * This is a depth-first search that returns the first bottom bar found. It stops below depth 8
     * and returns null if none is found.
     */
    public static View findBottomBarView(View view, int depth) {
        if (isBottomBarView(view)) {
            return view;
        } else if (depth >= 8) {
            return null;
        } else {
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (group == null) {
                return null;
            } else {
                int childCount = group.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = group.getChildAt(i);
                    if (child != null) {
                        View result = findBottomBarView(child, depth + 1);
                        if (result != null) {
                            return result;
                        }
                    }
                }

                return null;
            }
        }
    }

    public static void refreshGlassViews() {
        Map views = activityGlassViews;
        List list;
        // Keys are copied under the lock and invalidated after it is released. The map can change
        // meanwhile, and detached views are skipped.
        synchronized (views) {
            list = ListUtils.toList(views.keySet());
        }

        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            View cachedView = (View) iterator.next();
            if (cachedView.isAttachedToWindow()) {
                cachedView.invalidate();
            }
        }

    }

    public static boolean applyTabWidgetBackground(View tabWidget) {
        if (!CommonUtils.isViewOfClass(tabWidget, "com.baidu.tbadk.core.tabHost.FragmentTabWidget")) {
            return false;
        }
        // Views covered by an active scroll overlay count as handled.
        if (ObjectUtils.overlayManager != null && ScrollOverlayManager.isEnabled()) {
            View ancestor = tabWidget;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ScrollOverlay overlay = (ScrollOverlay) ScrollOverlayManager.overlays.get(ancestor);
                if (overlay != null && overlay.active && overlay.overlayView.getParent() != null) {
                    return true;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        if (!HookConfig.config.homeGlassEnabled
            || !HookConfig.config.bottomTabGlassEnabled
            || !isNativeGlassEnabled()) {
            return false;
        }
        try {
            Integer tabColorInt = glassConfig.getColor();
            if (tabColorInt == null) {
                return false;
            }
            int tabColor = tabColorInt.intValue();
            saveViewState(tabWidget);
            android.graphics.drawable.Drawable bg = tabWidget.getBackground();
            ColorDrawable current = bg instanceof ColorDrawable ? (ColorDrawable) bg : null;
            // The color is set only when it differs, but the top line call always runs, so the
            // widget's top line is updated even when the color already matches.
            if (current == null || current.getColor() != tabColor) {
                runWithReentryGuard(tabWidget, tabColor);
            }
            emLookup.callVoidMethod(tabWidget, "setShouldDrawTopLine");
            return true;
        } catch (Throwable t) {
            // This failure latch is shared with applyTabBoundaryBackground, so only the first
            // failure across both methods is logged.
            if (!blurEnabled.compareAndSet(false, true)) {
                return false;
            }
            if (!HookLogger.debug.isEnabled()) {
                return false;
            }
            CommonUtils.logInfo("[HomeNativeGlassHook] home bottom tab background block failed: ", t.getMessage());
            return false;
        }
    }
}
