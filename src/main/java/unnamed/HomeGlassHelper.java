package unnamed;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.forbidad4tieba.hook.MainHook;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeGlassHelper {
    public static volatile Class cachedClass;
    public static volatile CapsuleSymbols capsuleSymbols;
    public static volatile Field cachedField;
    public static final AtomicBoolean initialized;
    public static final HookInstaller hookInstaller;
    public static final GlassHookState hookState;
    public static final AtomicBoolean bottomTabFailed;
    public static final AtomicBoolean homeGlassFailed;
    public static final AtomicBoolean capsuleLogged;
    public static final AtomicBoolean pbReplyTitleTintFailed;
    public static final AtomicBoolean cardFailLogged;
    public static final AtomicBoolean boundaryFailLogged;
    public static final AtomicBoolean bottomLineHookDone;
    public static final Map clearedViews;
    public static final Map tintedViews;
    public static final ViewStateHelper cardGlassHandler;
    public static final WindowHelper feedCardGlass;
    public static final PbViewHelper attachTracker;
    public static final Map dimmedViews;
    public static final PbViewHelper activityHelper;
    public static final Map elevationMap;
    public static final HookSettings cardStateStore;
    public static final Map cardViews;
    public static final Map anchorViews;
    public static final Map boundViews;
    public static final Map hostViews;
    public static final Map hostViews2;
    public static final Paint antiAliasPaint;
    public static final Paint shadowPaint;
    public static final Map backgroundCache;
    public static final Map inputBarMap;
    public static final Map decoratedViews;
    public static final Map personalizedCards;
    public static final AtomicBoolean flushScheduled;
    public static final DimenSource glassConfig;
    public static final BitmapLoader bitmapLoader;

    // Walks the tree until a scroll container is found, registers it and clears its background.
    public static void markScrollContainers(View view) {
        // Recursion stops at the first scroll container on each branch. Nested containers are left
        // alone.
        if (isScrollContainer(view)) {
            clearedViews.put(view, Boolean.TRUE);
            feedCardGlass.track(view);
            trackScrollContainer(view);
            view.setBackgroundColor(0);
            return;
        }
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    markScrollContainers(childAt);
                }
            }
        }
    }

    public static boolean restoreBackground(View child) {
        SubPbInputBarMatch capsuleViewPair = findGlassTarget(child);
        if (capsuleViewPair == null) {
            return false;
        }
        View capsuleView = capsuleViewPair.capsule;
        ViewGroup capsuleContainer = capsuleViewPair.root;
        boolean shouldRestore = false;
        // The capsule and the root are never retinted themselves.
        if (child != capsuleContainer && child != capsuleView) {
            View wrappedContainer = capsuleViewPair.container;
            // Besides the container itself, only its direct children classed as android.view.View
            // qualify, and only when they are not clickable, long-clickable, focusable and have no
            // click listener.
            if (wrappedContainer != null && (child == wrappedContainer || child.getParent() == wrappedContainer && CommonUtils.isViewOfClass(child, "android.view.View") && !child.isClickable() && !child.isLongClickable() && !child.isFocusable() && !child.hasOnClickListeners())) {
                shouldRestore = true;
            }
            if (!shouldRestore && isInsideCardContainer(child, capsuleView, capsuleContainer)) {
                shouldRestore = true;
            }
        }
        if (shouldRestore) {
            // Without a readable tab index nothing is changed and false is returned, even for a
            // matching child.
            Integer selectedIndex = readTabIndex(capsuleView);
            if (selectedIndex != null) {
                int index = selectedIndex.intValue();
                resetPressedState(child);
                CollectionUtils2.applyTintLevel(child, index);
                child.invalidate();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * A maxDepth of 0 checks only the view itself, and each level down uses one. A negative depth
     * matches nothing.
     */
    public static boolean containsCardView(View view, int maxDepth) {
        if (maxDepth < 0) {
            return false;
        }
        if (ArrayUtils.containsString(FragmentTabClasses.containerClasses, view.getClass().getName())) {
            return true;
        }
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup == null) {
            return false;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null && containsCardView(childAt, maxDepth - 1)) {
                return true;
            }
        }
        return false;
    }

    // The level is the action's position in its enum.
    public static int toLevel(TabAction action) {
        // Ordinals 0 to 5 map to the same number. Any later constant throws instead of getting a
        // level.
        switch (action.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                throw new TintLevelException();
        }
    }

    public static boolean applyNavigationBarTint(View navBar) {
        Activity activity;
        // The checks short-circuit, so the activity lookup only runs for a NavigationBar while
        // glass is enabled.
        if (!HookConfig.current.glassEnabled || !isNativeGlassEnabled() || !CommonUtils.isViewOfClass(navBar, "com.baidu.tbadk.core.view.NavigationBar") || (activity = activityHelper.findActivity(navBar.getContext())) == null) {
            return false;
        }
        if (!activityHelper.getActivityState(activity).state.enabled) {
            return false;
        }
        // The activity content is tinted before the bar itself, and every direct child of the bar
        // is tinted at level 0.
        View activityContentView = activityHelper.getContentView(activity);
        if (activityContentView != null) {
            applyBackgroundTint(activityContentView);
            resetRecyclerTint(activityContentView);
        }
        applyBackgroundColor(navBar, glassConfig.navBarColor());
        ViewGroup viewGroup = navBar instanceof ViewGroup ? (ViewGroup) navBar : null;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt != null) {
                    applyTintToTree(childAt, 0);
                }
            }
        }
        navBar.invalidate();
        return true;
    }

    public static ViewInfo captureViewInfo(View view) {
        ViewState viewState = glassConfig.snapshot();
        // A fixed 48 by 48 request is enough to look up the cache entry. Its file sizes and times
        // are reported as 0 when there is no entry.
        BackgroundRequest request = CollectionUtils2.createBackgroundRequest(viewState, 48, 48);
        CachedBackgroundBitmap cached = null;
        if (request != null) {
            cached = loadCachedBitmapEntry(request);
        }
        return new ViewInfo(
                view.getWidth(),
                view.getHeight(),
                view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0,
                viewState.path,
                viewState.blurCachePath,
                cached != null ? cached.lastModified : 0L,
                cached != null ? cached.length : 0L,
                cached != null ? cached.blurCacheLastModified : 0L,
                cached != null ? cached.blurCacheLength : 0L,
                viewState.blurPercent,
                viewState.targetWidth,
                viewState.targetHeight,
                viewState.offsetX,
                viewState.offsetY
        );
    }

    public static void refreshScreenSize() {
        if (!HookConfig.current.glassEnabled) {
            return;
        }
        ViewState snapshot = glassConfig.snapshot();
        if (StringUtils.isEmpty(snapshot.path)) {
            return;
        }
        Context context = HookConfig.context;
        if (context == null) {
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Screen dimensions below 1 are raised to 1 before clamping, so the request never has a
        // zero size.
        int screenWidth = displayMetrics.widthPixels < 1 ? 1 : displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels < 1 ? 1 : displayMetrics.heightPixels;
        SizePair targetSize = CollectionUtils2.clampedSize(screenWidth, screenHeight);
        BackgroundRequest bitmapRequest = CollectionUtils2.createBackgroundRequest(snapshot, ((Number) targetSize.first).intValue(), ((Number) targetSize.second).intValue());
        // The load starts only when a request can be built and no cached entry exists for it.
        if (bitmapRequest == null || loadCachedBitmapEntry(bitmapRequest) != null) {
            return;
        }
        bitmapLoader.load(bitmapRequest, null, null);
    }

    public static boolean safeApplyNavigationTint(View navBar) {
        try {
            return applyNavigationBarTint(navBar);
        } catch (Throwable th) {
            // compareAndSet makes only the first failure get logged. Every failure still returns
            // false.
            if (bottomLineHookDone.compareAndSet(false, true) && HookLogger.config.isEnabled()) {
                CommonUtils.logInfo("[HomeNativeGlassHook] sub pb navigation bar dynamic tint failed: ", th.getMessage());
            }
            return false;
        }
    }

    /**
     * Hooks every declared constructor of the card component classes. Returns how many were
     * hooked, or 0 when no hook instance is available.
     */
    public static int installCardComponentHooks(ClassLoader classLoader) {
        MainHook hooker = HookLogger.hook;
        if (hooker == null) {
            return 0;
        }

        // The first three base class names are kept and slot 3 is overwritten with the first extra
        // class name. Arrays.copyOf pads with null, so this expects at least three base names and
        // one extra name.
        String[] classNames = Arrays.copyOf(FragmentTabClasses.baseComponentClasses, 4);
        System.arraycopy(FragmentTabClasses.extraComponentClasses, 0, classNames, 3, 1);

        int count = 0;
        for (String className : classNames) {
            Class clz = null;
            try {
                // Passing false loads the class without running its static initializers. A missing
                // class is skipped rather than ending the install.
                clz = Class.forName(className, false, classLoader);
            } catch (ClassNotFoundException e) {
            }
            if (clz != null) {
                // Constructors of classes from the extra list get a hook built with this flag set,
                // so the hook can tell the two groups apart.
                boolean isPlus = ArrayUtils.containsString(FragmentTabClasses.extraComponentClasses, className);
                ElementIterator ctors = CollectionUtils2.iteratorOf(clz.getDeclaredConstructors());
                while (ctors.hasNext()) {
                    Constructor ctor = (Constructor) ctors.next();
                    ctor.setAccessible(true);
                    hookInstaller.install(hooker, ctor, "installCardComponentHooks:1", new ConstructorHook(0, isPlus));
                    // The count is of hooked constructors, not of classes, so one class can add
                    // several.
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Clears all recorded tint state, then reapplies glass to the views that are still attached,
     * finishing with a global refresh.
     */
    public static void resetAllTints() {
        List<View> tintedFeedCards = new ArrayList<>();
        List<View> homeScrollRoots = new ArrayList<>();
        // Each shared map is copied and cleared under its own lock, and the locks are never
        // nested. All reapplying happens after the locks are released.
        Map entries = (Map) cardStateStore.entries;
        synchronized (entries) {
            for (View view : (Set<View>) entries.keySet()) {
                // The contains checks keep each view once, even when it is both a stored card and
                // the card ancestor of a decorated view.
                if (view != null && !tintedFeedCards.contains(view)) {
                    tintedFeedCards.add(view);
                }
            }
            entries.clear();
        }
        synchronized (decoratedViews) {
            for (View view : (Set<View>) decoratedViews.keySet()) {
                View card = findFeedCardAncestor(view);
                if (card != null && !tintedFeedCards.contains(card)) {
                    tintedFeedCards.add(card);
                }
            }
        }
        List<View> clearedRoots;
        synchronized (clearedViews) {
            clearedRoots = ListUtils.toList(clearedViews.keySet());
        }
        List<View> cardComponents = cardGlassHandler.findActiveViews(FeedCardType.CARD_COMPONENT);
        List<View> elevatedViews;
        synchronized (elevationMap) {
            elevatedViews = ListUtils.toList(elevationMap.keySet());
            elevationMap.clear();
        }
        ((Map) cardStateStore.pendingClear).clear();
        hostViews2.clear();
        glassConfig.cache = null;
        // Views that are no longer attached are skipped in every pass. Their entries were already
        // cleared above, so they drop out for good.
        for (View view : clearedRoots) {
            if (view.isAttachedToWindow()) {
                tintIfNotScrolled(view);
                View parent = findPersonalizeAncestor(view);
                if (parent != null && !homeScrollRoots.contains(parent)) {
                    homeScrollRoots.add(parent);
                }
            }
        }
        // Page style runs after every scroll container has been tinted. Each personalize ancestor
        // is styled once, however many of its containers were cleared.
        for (View view : homeScrollRoots) {
            if (view.isAttachedToWindow()) {
                applyPageStyle(view);
            }
        }
        for (View view : tintedFeedCards) {
            if (view.isAttachedToWindow()) {
                updateCardStyle(view, true);
            }
        }
        for (View view : cardComponents) {
            if (view.isAttachedToWindow()) {
                applyCardComponentGlass(view);
            }
        }
        for (View view : elevatedViews) {
            if (view.isAttachedToWindow()) {
                applyBackgroundTint(view);
            }
        }
        refreshGlassViews();
    }

    public static boolean tintTargetView(View view) {
        if (!HookConfig.current.glassEnabled || !isNativeGlassEnabled()) {
            return false;
        }
        Activity activity = activityHelper.findActivity(view.getContext());
        if (activity == null) {
            return false;
        }
        CapsuleSymbols symbols = capsuleSymbols;
        if (!activityHelper.getActivityState(activity).state.enabled || symbols == null) {
            return false;
        }
        Integer targetViewId = symbols.subPbNextPageMoreViewId;
        // Only a positive resource id is looked up.
        if (targetViewId == null || targetViewId <= 0 || targetViewId == -1) {
            return false;
        }
        int id = targetViewId;
        View targetView = view.getId() == id ? view : null;
        if (targetView == null) {
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            targetView = group != null ? group.findViewById(id) : null;
        }
        if (targetView == null) {
            return false;
        }
        View capsule = targetView;
        CollectionUtils2.clearViewTint(capsule);
        resetPressedState(capsule);
        capsule.invalidate();
        // A match found among the descendants is still cleared, but true is returned only when the
        // passed view is the target itself.
        return capsule == view;
    }

    public static int installFeedCardBindHook(ClassLoader classLoader, String descriptor, String methodName) {
        Method method;
        MainHook hooker = HookLogger.hook;
        if (hooker == null) {
            return 0;
        }
        Class clz = null;
        try {
            clz = Class.forName("com.baidu.tieba.feed.card.FeedCardView", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (clz == null) {
            HookLogger.logError("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.feed.card.FeedCardView");
            return 0;
        }
        // Returns 1 when the bind method is hooked and 0 when the hook, the class or the method is
        // missing, and logs which one was not found.
        method = CollectionUtils2.findMethod(clz, methodName, descriptor);
        if (method == null) {
            HookLogger.logError("[HomeNativeGlassHook] method NOT FOUND: com.baidu.tieba.feed.card.FeedCardView.".concat(methodName));
            return 0;
        }
        method.setAccessible(true);
        hookInstaller.install(hooker, method, "installFeedCardBind:1", new HookDispatcher2(16));

        return 1;
    }

    // Tints the scroll container and, while it is scrolled to the top, its personalize ancestor too.
    public static void tintIfNotScrolled(View view) {
        if (HookConfig.current.glassEnabled && isNativeGlassEnabled()) {
            applyScrollTint(view);
            // canScrollVertically(-1) is false when the container is at its top, and only then is
            // the ancestor tinted.
            if (!view.canScrollVertically(-1)) {
                View ancestor = findPersonalizeAncestor(view);
                if (ancestor != null) {
                    applyTopTint(ancestor);
                }
            }
        }
    }

    /**
     * Resets the view, its first child and the content child of that first child. Other children
     * keep their pressed state.
     */
    public static void resetPressedHeader(View view) {
        resetPressedState(view);
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            View firstChild = group.getChildAt(0);
            if (firstChild != null) {
                resetPressedState(firstChild);
                ViewGroup childGroup = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                View content = childGroup != null ? findContentChild(childGroup) : null;
                if (content != null) {
                    resetPressedState(content);
                }
            }
        }
    }

    public static int installFeedCardTouchHooks(ClassLoader classLoader) {
        MainHook hooker = HookLogger.hook;
        if (hooker != null) {
            Class clz = null;
            try {
                clz = Class.forName("com.baidu.tieba.feed.card.FeedCardView", false, classLoader);
            } catch (ClassNotFoundException e) {
            }
            if (clz != null) {
                String[] methodNames = FragmentTabClasses.touchMethodNames;
                int count = 0;
                // Exactly three names are read, so touchMethodNames needs at least three entries.
                // Each method must take a single MotionEvent, and missing ones are skipped.
                for (int i = 0; i < 3; i++) {
                    String methodName = methodNames[i];
                    Method method;
                    try {
                        method = clz.getDeclaredMethod(methodName, MotionEvent.class);
                        method.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        method = null;
                    }
                    if (method != null) {
                        method.setAccessible(true);
                        hookInstaller.install(hooker, method, "installFeedCardTouchHooks:1", new SwitchHooker(4));
                        count++;
                    }
                }
                return count;
            }
        }
        return 0;
    }

    public static void applyPbReplyTitleTint(View view) {
        if (HookConfig.current.glassEnabled && isNativeGlassEnabled()) {
            Activity activity = activityHelper.findActivity(view.getContext());
            // Only pb activities are tinted. A failure is logged once and then ignored.
            if (activity != null && activityHelper.isPbActivity(activity)) {
                try {
                    applyTitleBackground(view, false);
                    // The outline is twice the density with a floor of 2 px. For example, density
                    // 2.75 gives 5 px, and density 0.75 gives 1.5, which is truncated to 1 and
                    // raised to 2.
                    applyGlassOutline(view, view, Math.max(2, (int) (view.getResources().getDisplayMetrics().density * 2.0F)), 0);
                    View titleView = findChildView(view, 0);
                    if (titleView != null) {
                        applyTitleTint(titleView, true);
                        return;
                    }
                } catch (Throwable th) {
                    if (pbReplyTitleTintFailed.compareAndSet(false, true) && HookLogger.config.isEnabled()) {
                        CommonUtils.logInfo("[HomeNativeGlassHook] pb reply title dynamic tint failed: ", th.getMessage());
                    }
                }
            }
        }
    }

    // Clears backgrounds down to the scroll containers; returns whether one was found below this view.
    public static boolean clearContainerBackgrounds(View view, int depth) {
        // Recursion stops at a scroll container, so scroll containers nested inside it are not
        // visited.
        if (isScrollContainer(view)) {
            view.setBackgroundColor(0);
            CollectionUtils2.stripBackground(view);
            CollectionUtils2.stripDecorations(view);
            applyScrollTint(view);
            return true;
        }
        // Excluded containers are neither cleared nor descended into.
        if (!isExcludedContainer(view)) {
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (group != null) {
                int childCount = group.getChildCount();
                boolean found = false;
                for (int i = 0; i < childCount; i++) {
                    View childAt = group.getChildAt(i);
                    if (childAt != null && clearContainerBackgrounds(childAt, depth + 1)) {
                        found = true;
                    }
                }
                // A subtree with no scroll container keeps its background below depth 1, unless
                // the view is a FrameLayout or its class name mentions CoordinatorLayout or
                // SwipeRefreshLayout.
                if (!found && depth > 1) {
                    String name = view.getClass().getName();
                    if (!name.equals("android.widget.FrameLayout") && !StringUtils.contains(name, "CoordinatorLayout", false)
                            && !StringUtils.contains(name, "SwipeRefreshLayout", false)) {
                        return found;
                    }
                }
                // Groups at depth 0 and 1 are always cleared. Deeper groups are cleared when a
                // scroll container was found under them or when their class passed the check
                // above.
                view.setBackgroundColor(0);
                CollectionUtils2.stripBackground(view);
                CollectionUtils2.stripDecorations(view);
                return found;
            }
            // Views that are not groups are cleared only down to depth 2.
            if (depth <= 2) {
                view.setBackgroundColor(0);
                CollectionUtils2.stripBackground(view);
                CollectionUtils2.stripDecorations(view);
            }
        }
        return false;
    }

    public static int installHomeBottomTabDynamicTintHooks(ClassLoader classLoader) {
        MainHook hook = HookLogger.hook;
        if (hook == null) {
            return 0;
        }
        Class tabHostClass = null;
        try {
            tabHostClass = Class.forName("com.baidu.tbadk.core.tabHost.FragmentTabHost", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        // Without both the host and the widget class nothing is hooked and 0 is returned.
        if (tabHostClass == null) {
            if (HookLogger.config.isEnabled()) {
                HookLogger.logDebug("[HomeNativeGlassHook] bottom tab host class NOT FOUND: com.baidu.tbadk.core.tabHost.FragmentTabHost");
            }
            return 0;
        }
        Class tabWidgetClass = null;
        try {
            tabWidgetClass = Class.forName("com.baidu.tbadk.core.tabHost.FragmentTabWidget", false, classLoader);
        } catch (ClassNotFoundException e2) {
        }
        if (tabWidgetClass == null) {
            if (HookLogger.config.isEnabled()) {
                HookLogger.logDebug("[HomeNativeGlassHook] bottom tab widget class NOT FOUND: com.baidu.tbadk.core.tabHost.FragmentTabWidget");
            }
            return 0;
        }
        Class skinManagerClass = null;
        try {
            skinManagerClass = Class.forName("com.baidu.tbadk.core.util.SkinManager", false, classLoader);
        } catch (ClassNotFoundException ex) {
        }
        int count = 0;
        ElementIterator hostCtors = CollectionUtils2.iteratorOf(tabHostClass.getDeclaredConstructors());
        while (hostCtors.hasNext()) {
            Constructor ctor = (Constructor) hostCtors.next();
            ctor.setAccessible(true);
            hookInstaller.install(hook, ctor, "installHomeBottomTabDynamicTintHooks:1", new SwitchHooker(8));
            ++count;
        }
        ElementIterator widgetCtors = CollectionUtils2.iteratorOf(tabWidgetClass.getDeclaredConstructors());
        while (widgetCtors.hasNext()) {
            Constructor ctor2 = (Constructor) widgetCtors.next();
            ctor2.setAccessible(true);
            hookInstaller.install(hook, ctor2, "installHomeBottomTabDynamicTintHooks:2", new SwitchHooker(9));
            ++count;
        }
        // Each method is looked up with a single int parameter. Names not declared with that
        // signature are skipped.
        String[] methodNames = new String[] {"onPageSelected", "setCurrentTab", "setCurrentTabByIndex", "setCurrentTabByType", "setTabWidgetBackgroundColor"};
        for (String method : methodNames) {
            Method method2 = null;
            try {
                method2 = tabHostClass.getDeclaredMethod(method, Integer.TYPE);
                method2.setAccessible(true);
            } catch (NoSuchMethodException ex) {
            }
            if (method2 != null) {
                method2.setAccessible(true);
                hookInstaller.install(hook, method2, "installHomeBottomTabDynamicTintHooks:3", new SwitchHooker(10));
                ++count;
            }
        }
        Method method3 = null;
        try {
            method3 = tabWidgetClass.getDeclaredMethod("addView", View.class);
            method3.setAccessible(true);
        } catch (NoSuchMethodException ex) {
        }
        if (method3 != null) {
            method3.setAccessible(true);
            hookInstaller.install(hook, method3, "installHomeBottomTabDynamicTintHooks:4", new SwitchHooker(11));
            ++count;
        }
        // Without the skin manager only the tab hooks are counted.
        if (skinManagerClass == null) {
            if (HookLogger.config.isEnabled())
                HookLogger.logDebug("[HomeNativeGlassHook] bottom tab dynamic tint SKIP: skin manager class not found");
            return count;
        }
        int skinCount = 0;
        MainHook hook2 = HookLogger.hook;
        if (hook2 != null) {
            Method method4 = null;
            try {
                // Both setBackgroundColor overloads are hooked, each counted separately in the
                // returned total.
                method4 = skinManagerClass.getDeclaredMethod("setBackgroundColor", View.class, Integer.TYPE);
                method4.setAccessible(true);
            } catch (NoSuchMethodException ex) {
            }
            if (method4 != null) {
                method4.setAccessible(true);
                hookInstaller.install(hook2, method4, "installHomeBottomTabSkinBackgroundBlock:1", new SwitchHooker(15));
                skinCount = 1;
            }
            Method method5 = null;
            try {
                method5 = skinManagerClass.getDeclaredMethod("setBackgroundColor", View.class, Integer.TYPE, Integer.TYPE);
                method5.setAccessible(true);
            } catch (NoSuchMethodException ex) {
            }
            if (method5 != null) {
                method5.setAccessible(true);
                hookInstaller.install(hook2, method5, "installHomeBottomTabSkinBackgroundBlock:2", new SwitchHooker(16));
                skinCount++;
            }
        }
        return count + skinCount;
    }
}
