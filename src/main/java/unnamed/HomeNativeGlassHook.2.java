package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeNativeGlassHook {
    public static volatile RuntimeTargets capsuleSymbols;
    public static final AtomicBoolean initialized;
    public static final CardGlassHook cardGlassHook;
    public static final DecorationHook decorationHook;
    public static final AtomicBoolean boundaryFailLogged;
    public static final AtomicBoolean cardFailLogged;
    public static final AtomicBoolean homeGlassFailed;
    public static final AtomicBoolean blurEnabled;
    public static final AtomicBoolean decorationFailed;
    public static final AtomicBoolean bottomTabFailed;
    public static final AtomicBoolean capsuleLogged;
    public static final AtomicBoolean listHookDone;
    public static final AtomicBoolean bottomLineHookDone;
    public static final Map cardViews;
    public static final Map attachTracker;
    public static final ViewStateHelper cardGlassHandler;
    public static final FeedCardGlassTracker feedCardGlass;
    public static final ActivityFinderHolder pageActivityHelper;
    public static final Map hostViews;
    public static final ActivityFinderHolder activityHelper;
    public static final Map clearedViews;
    public static final Map elevationMap;
    public static final Map backgroundCache;
    public static final Map bitmapCache;
    public static final Map backgroundMap;
    public static final Map dimmedViews;
    public static final Map inputBarMap;
    public static final DimenSource glassConfig;
    public static final EmManagerLookup emLookup;
    public static final BitmapLoader bitmapLoader;

    public static CachedBackgroundBitmap lookupCachedBitmap(BackgroundRequest request) {
        BitmapLoader loader = bitmapLoader;
        CachedBackgroundBitmap cached = loader.config.lookup(request);
        if (cached != null) {
            CacheConfig config = loader.config;
            // Refresh stale entries in the background while still returning the cached one
            if (((Number) config.clock.now()).longValue() - cached.metadataCheckedAt >= config.maxAgeMs) {
                // The reload passes no view and no callback, so it only refreshes the cache.
                // Nothing on screen changes from this call.
                loader.load(new BackgroundRequest(cached.path, cached.blurCachePath, cached.blurPercent,
                        cached.targetWidth, cached.targetHeight), null, null);
            }
        }
        return cached;
    }

    public static boolean isFeedCardView(View view) {
        return CommonUtils.isViewOfClass(view, "com.baidu.tieba.feed.card.FeedCardView");
    }

    public static void applyGlassRecursive(View view, boolean enabled) {
        ScrollHelper helper = ObjectUtils.scrollHelper;
        ViewGroup group = null;
        int i = 0;
        if (helper != null && ScrollHelper.isSupported()) {
            // Leave views alone while an ancestor is hosted by an active transition
            View current = view;
            // Checks at most 32 levels up, the view included.
            for (int depth = 0; current != null && depth < 32; depth++) {
                ViewTransitionState state = (ViewTransitionState) ScrollHelper.transitionStates.get(current);
                if (state != null && state.ready && state.viewHost.getParent() != null) {
                    return;
                }
                ViewParent parent = current.getParent();
                if (parent instanceof View) {
                    current = (View) parent;
                } else {
                    current = null;
                }
            }
        }
        // Card style views are handled as a whole. Their children are not visited.
        if (ArrayUtils.contains(FragmentTabClasses.cardStyleClasses, view.getClass().getName())) {
            updateCardStyle(view, enabled);
            return;
        }
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        }
        if (group != null) {
            int childCount = group.getChildCount();
            for (; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    applyGlassRecursive(childAt, enabled);
                }
            }
        }
    }

    public static View findFirstBaseView(View view) {
        if (ArrayUtils.contains(FragmentTabClasses.baseViewClasses, view.getClass().getName())) {
            return view;
        }
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    View found = findFirstBaseView(childAt);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isThinDivider(View view) {
        if (CommonUtils.isViewOfClass(view, "android.view.View") && !view.isClickable() && !view.isLongClickable()
                && !view.isFocusable() && !view.hasOnClickListeners()) {
            // The divider limit is 2dp, and never less than 2px. At density 3.0 it is 6px.
            int max = Math.max(2, (int) (view.getResources().getDisplayMetrics().density * 2.0F));
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height;
            if (layoutParams != null) {
                height = layoutParams.height;
            } else {
                height = 0;
            }
            // The layout height is tried first, then the laid-out height, then the measured
            // height. Any one of them in 1..max is enough. MATCH_PARENT and WRAP_CONTENT are
            // negative, so they fall through to the next check.
            if (1 > height || height > max) {
                int height1 = view.getHeight();
                if (1 > height1 || height1 > max) {
                    int measuredHeight = view.getMeasuredHeight();
                    if (1 > measuredHeight || measuredHeight > max) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static void applyHomeChromeGlass(View view) {
        try {
            View rootView = view.getRootView();
            if (rootView == null) {
                rootView = view;
            }
            View personalizeRoot = findPersonalizeRoot(view, rootView);
            boolean glassEnabled;
            if (HookConfig.settings.nativeGlass && isNativeGlassEnabled()) {
                glassEnabled = true;
            } else {
                glassEnabled = false;
            }
            boolean searchBoxGlass;
            // Search box glass needs both the glass switch and a visible personalize page.
            // Otherwise the search boxes get their default tint back.
            if (glassEnabled && personalizeRoot != null) {
                searchBoxGlass = true;
            } else {
                searchBoxGlass = false;
            }
            if (HookConfig.settings.homeGlass) {
                applyToMatchingViews(rootView, FragmentTabClasses.baseViewClasses, new ViewFlagApplier(searchBoxGlass));
                applyGlassRecursive(rootView, glassEnabled);
            }
            RuntimeTargets symbols = capsuleSymbols;
            // The runtime class name may be missing when capsuleSymbols is unset. The fixed search
            // box class is always in the list.
            String[] searchBoxClasses = (String[]) ListUtils.sanitize(ListUtils.compact(ArrayUtils.toList(new String[]{
                    symbols != null ? symbols.searchBoxClassName : null,
                    "com.baidu.tbadk.widget.TbSearchBoxView"}))).toArray(new String[0]);
            if (searchBoxClasses.length != 0) {
                applyToMatchingViews(rootView, searchBoxClasses,
                        new SearchBoxGlassConverter(rootView, personalizeRoot, searchBoxGlass));
            }
            for (View searchBox : (ArrayList<View>) cardGlassHandler.findActiveViews(FeedCardType.SEARCH_BOX)) {
                // Skips active views in other windows, so one window's state cannot restyle
                // another.
                if (searchBox.getRootView() != rootView && searchBox != rootView) {
                    continue;
                }
                View searchBoxRoot = findSearchBoxRoot(searchBox, rootView, personalizeRoot);
                if (searchBoxGlass && searchBoxRoot != null) {
                    applyCardGlass(searchBox, searchBoxRoot, false);
                    continue;
                }
                restoreDefaultTint(searchBox);
            }
            for (View component : (ArrayList<View>) cardGlassHandler.findActiveViews(FeedCardType.CARD_COMPONENT)) {
                if (component.getRootView() != rootView && component != rootView) {
                    continue;
                }
                applyCardComponentGlass(component);
            }
        } catch (Throwable e) {
            // Only the first failure is logged. Later failures are swallowed silently, so one
            // broken view cannot stop the hook.
            if (homeGlassFailed.compareAndSet(false, true)) {
                if (HookLogger.debug.isEnabled()) {
                    CommonUtils.logInfo("[HomeNativeGlassHook] home chrome glass failed: ", e.getMessage());
                }
            }
        }
    }

    public static List collectTabViews(View view) {
        ArrayList list = new ArrayList<>(2);
        // The tab wrapper's children are added after the view's own children.
        collectVisibleChildren(view, list);
        View tabWrapper = emLookup.findByMethod(view, "getTabWrapper");
        if (tabWrapper != null) {
            collectVisibleChildren(tabWrapper, list);
        }
        return ListUtils.sanitize(ListUtils.compact(list));
    }

    public static boolean isGlassAppliedOrUnavailable(View view, View personalizeRoot) {
        boolean isGroup = view instanceof ViewGroup;
        Bitmap bitmap = null;
        ViewGroup group;
        if (isGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        View childAt;
        if (group != null) {
            childAt = group.getChildAt(0);
        } else {
            childAt = null;
        }
        boolean hasGlass;
        if (childAt != null) {
            if (childAt.getBackground() instanceof GlassDrawable) {
                hasGlass = true;
            } else {
                ViewGroup childGroup;
                if (childAt instanceof ViewGroup) {
                    childGroup = (ViewGroup) childAt;
                } else {
                    childGroup = null;
                }
                View firstNonRecyclerChild;
                if (childGroup != null) {
                    firstNonRecyclerChild = findFirstNonRecyclerChild(childGroup);
                } else {
                    firstNonRecyclerChild = null;
                }
                hasGlass = (firstNonRecyclerChild != null ? firstNonRecyclerChild.getBackground() : null)
                        instanceof GlassDrawable;
            }
        } else {
            hasGlass = view.getBackground() instanceof GlassDrawable;
        }
        // Returns true when glass is already present, when there is no personalize root, or when
        // no blurred bitmap is cached. Only a missing glass drawable with a cached bitmap ready
        // gives false.
        if (!hasGlass && personalizeRoot != null) {
            // Uses the same 48x48 request size as the comment background, so both read the same
            // cache entry.
            BackgroundRequest request = BackgroundUtils.buildRequest(glassConfig.viewState(), 48, 48);
            if (request != null) {
                CachedBackgroundBitmap cached = lookupCachedBitmap(request);
                if (cached != null) {
                    bitmap = cached.blurredBitmap;
                }
            }
            if (bitmap != null) {
                return false;
            }
        }
        return true;
    }

    public static void updateBottomLineColor(View view, Integer color) {
        View bottomLine = emLookup.findByMethod(view, "getBottomLine");
        if (bottomLine != null) {
            if (color == null) {
                restoreDefaultTint(bottomLine);
                return;
            }
            markTinted(bottomLine);
            Drawable background = bottomLine.getBackground();
            boolean isColor = background instanceof ColorDrawable;
            Integer noColor = null;
            ColorDrawable drawable;
            if (isColor) {
                drawable = (ColorDrawable) background;
            } else {
                drawable = null;
            }
            // Sets the color only when it differs from the current ColorDrawable color, which
            // avoids redundant invalidation.
            if (!ObjectUtils.equal(drawable != null ? Integer.valueOf(drawable.getColor()) : noColor, color)) {
                runWithReentryGuard(bottomLine, color);
            }
        }
    }

    public static View findFeedCardView(View view) {
        // Checks the view and at most four ancestors.
        if (isFeedCardView(view)) {
            return view;
        }
        ViewParent parent = view.getParent();
        int i = 0;
        View ancestor;
        for (; parent instanceof View && i < 4; parent = ancestor.getParent(), i++) {
            ancestor = (View) parent;
            if (isFeedCardView(ancestor)) {
                return ancestor;
            }
        }
        return null;
    }

    /**
     * Returns true when the view sits under the personalize page, or when a list above it is
     * already registered. Only the nearest recycler-like ancestor becomes the card list.
     */
    public static boolean markPersonalizeCardList(View view) {
        ViewParent parent = view.getParent();
        View cardList = null;
        while (parent instanceof View) {
            View ancestor = (View) parent;
            boolean recyclerLike = isRecyclerViewLike(ancestor);
            Map views = cardViews;
            if (recyclerLike) {
                // A list already in cardViews was set up earlier, so the walk stops before
                // tracking or hooking it again.
                if (views.containsKey(parent)) {
                    return true;
                }
                if (cardList == null) {
                    cardList = ancestor;
                }
            }
            if (!parent.getClass().getName().equals("com.baidu.tieba.homepage.personalize.PersonalizePageView")) {
                parent = ((View) parent).getParent();
                continue;
            }
            if (cardList != null) {
                views.put(cardList, Boolean.TRUE);
                feedCardGlass.trackAttach(cardList);
                hookChildAttachListener(cardList);
                if (isNativeGlassEnabled()) {
                    // Clears the list background so the page glass shows through.
                    cardList.setBackgroundColor(0);
                }
            }
            return true;
        }
        return false;
    }

    public static void applyHeaderTint(View view, boolean enabled) {
        Integer noColor = null;
        Integer tintColor;
        if (enabled) {
            if (HookConfig.settings.homeGlass) {
                tintColor = glassConfig.tintColor();
            } else {
                tintColor = null;
            }
        } else {
            tintColor = null;
        }
        // With no tint, the header and its bottom line both get their default back.
        if (tintColor == null) {
            restoreDefaultTint(view);
            updateBottomLineColor(view, null);
            return;
        }
        markTinted(view);
        Drawable background = view.getBackground();
        ColorDrawable drawable;
        if (background instanceof ColorDrawable) {
            drawable = (ColorDrawable) background;
        } else {
            drawable = null;
        }
        if (!ObjectUtils.equal(drawable != null ? Integer.valueOf(drawable.getColor()) : noColor, tintColor)) {
            runWithReentryGuard(view, tintColor);
        }
        updateBottomLineColor(view, tintColor);
    }

    /**
     * Same registration as markPersonalizeCardList, but it returns the page view and does not stop
     * at lists that are already registered.
     */
    public static View findAndMarkPersonalizePage(View view) {
        ViewParent parent = view.getParent();
        View cardList = null;
        for (; parent instanceof View; parent = ((View) parent).getParent()) {
            View ancestor = (View) parent;
            if (isRecyclerViewLike(ancestor) && cardList == null) {
                cardList = ancestor;
            }
            if (parent.getClass().getName().equals("com.baidu.tieba.homepage.personalize.PersonalizePageView")) {
                if (cardList != null) {
                    Map views = cardViews;
                    views.put(cardList, Boolean.TRUE);
                    feedCardGlass.trackAttach(cardList);
                    hookChildAttachListener(cardList);
                    if (isNativeGlassEnabled()) {
                        cardList.setBackgroundColor(0);
                    }
                }
                return (View) parent;
            }
        }
        return null;
    }

    public static boolean isInSubPbView(View view) {
        // Checks the view and up to 12 ancestors, 13 views in all.
        for (int i = 0; view != null && i <= 12; i++) {
            if (CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.pb.sub.SubPbView")) {
                return true;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }
        return false;
    }

    public static void scaleImagesRecursive(View view, float radius, int depth) {
        // Corner radii reach at most three levels below the starting view.
        if (depth < 3) {
            ViewGroup group;
            if (view instanceof ViewGroup) {
                group = (ViewGroup) view;
            } else {
                group = null;
            }
            if (group != null) {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = group.getChildAt(i);
                    if (childAt != null) {
                        String name = childAt.getClass().getName();
                        if (StringUtils.containsText(name, "ImageView", false)
                                || name.equals("com.baidu.tbadk.widget.image.TbImage")
                                || CommonUtils.isViewOfClass(childAt, "com.baidu.tbadk.widget.layout.ConstrainImageLayout")) {
                            setViewCornerRadius(childAt, radius);
                        }
                        scaleImagesRecursive(childAt, radius, depth + 1);
                    }
                }
            }
        }
    }

    /**
     * Order of choice: the view itself, then the nearest ancestor, then a search from the root. A
     * page that is not shown is skipped at the first two steps.
     */
    public static View findPersonalizeRoot(View view, View rootView) {
        if (CommonUtils.isViewOfClass(view, "com.baidu.tieba.homepage.personalize.PersonalizePageView") && view.isShown()) {
            return view;
        }
        View ancestor = findPersonalizeAncestor(view);
        if (ancestor != null) {
            if (!ancestor.isShown()) {
                ancestor = null;
            }
            if (ancestor != null) {
                return ancestor;
            }
        }
        return findPersonalizePageView(rootView);
    }

    public static boolean isNearBottomOf(View view, ViewGroup group) {
        int height = group.getHeight();
        int max = Math.max(view.getHeight(), view.getMeasuredHeight());
        // A group or view that is not laid out yet has size 0 and is never treated as near the
        // bottom.
        if (height > 0 && max > 0) {
            int[] groupLocation = new int[2];
            int[] viewLocation = new int[2];
            Object result;
            try {
                group.getLocationOnScreen(groupLocation);
                view.getLocationOnScreen(viewLocation);
                int groupBottom = groupLocation[1] + height;
                // True when the view's bottom is within 112dp of the group's bottom. At density
                // 3.0 that is 336px.
                result = viewLocation[1] + max >= groupBottom
                        - (int) (group.getResources().getDisplayMetrics().density * 112.0F);
            } catch (Throwable e) {
                result = new Failure(e);
            }
            Boolean fallback = Boolean.FALSE;
            return (Boolean) (result instanceof Failure ? fallback : result);
        }
        return false;
    }

    public static void applyPageStyle(View view) {
        if (HookConfig.settings.nativeGlass) {
            ViewState state = glassConfig.viewState();
            try {
                Context context = view.getContext();
                int i = 0;
                ColorDrawable drawable;
                Activity activity;
                // Unwrap the context chain to reach the hosting activity
                while (true) {
                    drawable = null;
                    if (context == null || i >= 12) {
                        activity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    } else {
                        context = null;
                    }
                    i++;
                }
                StatusBarUtils.adjust(activity);
                BitmapFitDrawable glassBackground = createGlassBackground(view, state);
                // Nested backgrounds are cleared only when the page gets either a glass bitmap or
                // the native glass color.
                if (glassBackground != null || isNativeGlassEnabled()) {
                    clearNestedBackgrounds(view);
                    if (glassBackground != null) {
                        resetViewTree(view);
                        view.setBackground(glassBackground);
                    } else {
                        resetViewTree(view);
                        if (!(view.getBackground() instanceof BitmapFitDrawable)) {
                            // This is the fallback page color. It is set only when it differs, and
                            // never over an existing BitmapFitDrawable.
                            int rgb = Color.rgb(246, 248, 250);
                            Drawable background = view.getBackground();
                            if (background instanceof ColorDrawable) {
                                drawable = (ColorDrawable) background;
                            }
                            if (drawable == null || drawable.getColor() != rgb) {
                                view.setBackground(new ColorDrawable(rgb));
                            }
                        }
                    }
                    // The home chrome glass runs on both paths, so the header and search box
                    // follow the setting even when the page background is left alone.
                    applyHomeChromeGlass(view);
                    return;
                }
                applyHomeChromeGlass(view);
                return;
            } catch (Throwable e) {
                // Only the first page style failure is logged. The exception never reaches the
                // caller.
                if (boundaryFailLogged.compareAndSet(false, true)) {
                    if (HookLogger.debug.isEnabled()) {
                        CommonUtils.logInfo("[HomeNativeGlassHook] page style failed: ", e.getMessage());
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Like findPersonalizeRoot, but the given root is tried, if shown, before searching from the
     * window root.
     */
    public static View findSearchBoxRoot(View view, View rootView, View personalizeRoot) {
        View ancestor = findPersonalizeAncestor(view);
        View shownRoot = null;
        if (ancestor != null) {
            if (!ancestor.isShown()) {
                ancestor = null;
            }
            if (ancestor != null) {
                return ancestor;
            }
        }
        if (personalizeRoot != null) {
            shownRoot = !personalizeRoot.isShown() ? null : personalizeRoot;
        }
        if (shownRoot == null) {
            return findPersonalizePageView(rootView);
        }
        return shownRoot;
    }

    public static boolean isNearBottomOfScreen(View view) {
        int max = Math.max(view.getHeight(), view.getMeasuredHeight());
        if (max <= 0) {
            return false;
        }
        int[] location = new int[2];
        Object result;
        try {
            view.getLocationOnScreen(location);
            int heightPixels = view.getResources().getDisplayMetrics().heightPixels;
            // Example: with heightPixels 2400 at density 3.0, the threshold is 2400 - 540 = 1860,
            // so a view whose bottom reaches y 1860 or lower counts.
            result = location[1] + max >= heightPixels
                    - (int) (view.getResources().getDisplayMetrics().density * 180.0F);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // If reading the location throws, the result falls back to false.
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof Failure ? fallback : result);
    }

    public static void applyPbCommentBackground(View view) {
        ViewState state = glassConfig.viewState();
        String sourcePath = state.sourcePath;
        String blurCachePath = state.blurCachePath;
        int tintAlphaPercent = state.tintAlphaPercent;
        PbCommentBackgroundState backgroundState = new PbCommentBackgroundState(tintAlphaPercent, sourcePath, blurCachePath);
        Map states = elevationMap;
        // Rebuilds only when the recorded state differs or the background is not yet the bitmap
        // drawable. A fallback color records the same state, so the next call still retries the
        // bitmap.
        if (!ObjectUtils.equal(states.get(view), backgroundState) || !(view.getBackground() instanceof CenterCropBitmapDrawable)) {
            BackgroundRequest request = BackgroundUtils.buildRequest(state, 48, 48);
            CachedBackgroundBitmap cached;
            if (request != null) {
                cached = lookupCachedBitmap(request);
            } else {
                cached = null;
            }
            if (cached != null) {
                Bitmap blurredBitmap = cached.blurredBitmap;
                // A cache hit without a blurred bitmap uses the fallback color and starts no new
                // load.
                if (blurredBitmap == null) {
                    applyFallbackBackground(view, backgroundState);
                    return;
                }
                view.setBackground(new CenterCropBitmapDrawable(blurredBitmap, tintAlphaPercent));
                // The cache color hint must be 0, or the list paints a solid color over the bitmap
                // while it scrolls.
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setCacheColorHint(0);
                }
                BackgroundUtils.refreshLayout(view);
                BackgroundUtils.refreshDrawing(view);
                states.put(view, backgroundState);
                view.invalidate();
                return;
            }
            // Show a plain color until the blurred bitmap has been loaded
            applyFallbackBackground(view, backgroundState);
            if (request != null) {
                BitmapLoadCallback callback = new BitmapLoadCallback(0);
                bitmapLoader.load(request, view, callback);
            }
        }
    }

    public static View findPersonalizeAncestor(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            // Matches the exact class name only, so subclasses are not found. The view itself is
            // never checked.
            if (parent.getClass().getName().equals("com.baidu.tieba.homepage.personalize.PersonalizePageView")) {
                return (View) parent;
            }
        }
        return null;
    }

    public static boolean isTransparentContainer(View view) {
        // Navigation and bottom bars are excluded even if their class is listed below.
        if (!isNavigationOrBottomBar(view)) {
            String name = view.getClass().getName();
            if (name.equals("android.widget.FrameLayout") || name.equals("android.widget.RelativeLayout")
                    || name.equals("android.widget.LinearLayout")
                    || StringUtils.containsText(name, "LogParamConstraintLayout", false)
                    || StringUtils.containsText(name, "SwipeRefreshLayout", false)
                    || StringUtils.containsText(name, "SwipeBackLayout", false)
                    || StringUtils.containsText(name, "PageBrowserRecyclerView", false)
                    || StringUtils.containsText(name, "CommentRecyclerView", false)
                    || StringUtils.containsText(name, "ParentRecyclerView", false)
                    || StringUtils.containsText(name, "ChildRecyclerView", false)
                    || StringUtils.containsText(name, "DisableSwipeBackLinearLayout", false)
                    || name.equals("com.baidu.tieba.pb.view.ItemRelativeView")
                    || ArrayUtils.contains(FragmentTabClasses.containerClasses, name)
                    || ArrayUtils.contains(FragmentTabClasses.extraContainerClasses, name)
                    || isItemFrameView(view)) {
                return true;
            }
        }
        return false;
    }

    public static void applyBackgroundColor(View view, int color) {
        Drawable background = view.getBackground();
        ColorDrawable drawable;
        if (background instanceof ColorDrawable) {
            drawable = (ColorDrawable) background;
        } else {
            drawable = null;
        }
        if (drawable == null || drawable.getColor() != color) {
            BackgroundUtils.setBackgroundColorSafe(view, color);
        }
        // Layout and drawing are refreshed even when the color is unchanged.
        BackgroundUtils.refreshLayout(view);
        BackgroundUtils.refreshDrawing(view);
    }

    public static View findScrollableParent(View view) {
        // A suppressed activity uses its content view in place of any list ancestor.
        ActivityFinderHolder helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        View contentView;
        if (activity == null || !helper.isSuppressed(activity)) {
            contentView = null;
        } else {
            contentView = helper.getContentView(activity);
        }
        if (contentView != null) {
            return contentView;
        }
        ViewParent parent = view.getParent();
        View sizedAncestor = null;
        while (parent instanceof View) {
            // The nearest list or recycler-like ancestor wins. Failing that, the nearest ancestor
            // with a non-zero size is used, then the root if it has a size, and null otherwise.
            if (!(parent instanceof AbsListView)) {
                View ancestor = (View) parent;
                if (!isRecyclerViewLike(ancestor)
                        && !StringUtils.containsText(ancestor.getClass().getName(), "CommentRecyclerView", false)) {
                    if (sizedAncestor == null && ancestor.getWidth() > 0 && ancestor.getHeight() > 0) {
                        sizedAncestor = ancestor;
                    }
                    parent = ancestor.getParent();
                    continue;
                }
            }
            return (View) parent;
        }
        if (sizedAncestor == null) {
            View rootView = view.getRootView();
            if (rootView != null && rootView.getWidth() > 0 && rootView.getHeight() > 0) {
                return rootView;
            }
            return null;
        }
        return sizedAncestor;
    }

    public static boolean isItemFrameView(View view) {
        return CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.view.ItemFrameView");
    }

    public static void applyFallbackBackground(View view, PbCommentBackgroundState backgroundState) {
        int color = glassConfig.backgroundColor();
        Drawable background = view.getBackground();
        ColorDrawable drawable;
        if (background instanceof ColorDrawable) {
            drawable = (ColorDrawable) background;
        } else {
            drawable = null;
        }
        if (drawable == null || drawable.getColor() != color) {
            BackgroundUtils.setBackgroundColorSafe(view, color);
        }
        if (view instanceof AbsListView) {
            ((AbsListView) view).setCacheColorHint(0);
        }
        BackgroundUtils.refreshLayout(view);
        BackgroundUtils.refreshDrawing(view);
        Map states = elevationMap;
        states.put(view, backgroundState);
    }

    public static View findBottomBarContainer(View view, View boundary, boolean enterBarOnly) {
        ViewParent parent = view.getParent();
        View current;
        if (parent instanceof View) {
            current = (View) parent;
        } else {
            current = null;
        }
        View candidate = null;
        // Starts at the parent, so the view itself is never returned. At most seven ancestors are
        // checked.
        for (int i = 0; current != null && i <= 6; i++) {
            if (CommonUtils.isViewOfClass(current, "com.baidu.tieba.pb.pb.main.underlayer.PbBottomEnterBarView")) {
                return current;
            }
            // A full-width group near the bottom of the screen with a short height counts as a bottom bar
            if (!enterBarOnly && candidate == null && current != view && !isInSubPbView(current)
                    && current instanceof ViewGroup && isNearBottomOfScreen(current)) {
                ViewGroup.LayoutParams layoutParams = current.getLayoutParams();
                if (layoutParams != null) {
                    int width = layoutParams.width;
                    // Width -1 is MATCH_PARENT. A width of 0 is also accepted, which covers views
                    // sized by weight or constraints.
                    if (width == -1 || width == 0) {
                        ViewGroup group = (ViewGroup) current;
                        // The bar height limit is 112dp. At density 3.0 that is 336px.
                        int maxBarHeight = (int) (group.getResources().getDisplayMetrics().density * 112.0F);
                        int max = Math.max(group.getHeight(), group.getMeasuredHeight());
                        if (1 > max || max > maxBarHeight) {
                            ViewGroup.LayoutParams layoutParams1 = group.getLayoutParams();
                            if (layoutParams1 != null) {
                                int height = layoutParams1.height;
                                // A fixed layout height within the limit counts. WRAP_CONTENT (-2)
                                // counts only if the measured size is within the limit.
                                if (1 <= height && height <= maxBarHeight
                                        || height == -2 && 1 <= max && max <= maxBarHeight) {
                                    candidate = current;
                                }
                            }
                        } else {
                            candidate = current;
                        }
                    }
                }
            }
            // The boundary itself is still checked as a candidate, but nothing above it is.
            if (current == boundary) {
                break;
            }
            ViewParent parent1 = current.getParent();
            if (parent1 instanceof View) {
                current = (View) parent1;
            } else {
                current = null;
            }
        }
        // When only the enter bar is wanted, a generic bottom bar candidate is never returned.
        if (enterBarOnly) {
            return null;
        }
        return candidate;
    }
}
