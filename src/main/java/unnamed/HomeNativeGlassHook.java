package unnamed;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared static state for the native glass styling. Per-view maps hold each view's original
 * values, so a view's style can be put back after glass is removed or the mode changes.
 */
public final class HomeNativeGlassHook {
    public static volatile Class recyclerViewClass;
    public static volatile PageModeAccessor pageModeAccessor;
    public static volatile Field sortSwitchPaintField;
    public static volatile Field switchIndicatorField;
    public static volatile Field switchTextField;
    public static volatile Field tabContainerField;
    public static final AtomicBoolean hooksInstalled;
    public static final GlassRegistry glassRegistry;
    public static final GlassFunctionReference hostDarkModeListener;
    /**
     * Each failure flag lets its warning be logged at most once per process, so a hook that fails
     * on every frame cannot flood the log.
     */
    public static final AtomicBoolean initFailureLogged;
    public static final AtomicBoolean refreshFailureLogged;
    public static final AtomicBoolean styleFailureLogged;
    public static final AtomicBoolean subCommentGlassFailureLogged;
    public static final AtomicBoolean replyCapsuleTintFailureLogged;
    public static final AtomicBoolean sortSwitchPaintFailureLogged;
    public static final AtomicBoolean paintFailureLogged;
    public static final AtomicBoolean subPbInputTintFailureLogged;
    public static final AtomicBoolean outlineFailureLogged;
    public static final AtomicBoolean colorFailureLogged;
    public static final Map glassRecyclerViews;
    public static final Map trackedViews;
    public static final FeedCardGlass feedCardGlass;
    public static final FeedListGlass feedListGlass;
    public static final ActivityGlass cardComponentGlass;
    public static final Map cardComponentViews;
    public static final ActivityGlass pbCommentActivityGlass;
    public static final Map commentActivityViews;
    public static final Map originalBackgrounds;
    public static final Map originalTextColors;
    public static final GlassStateStore subCommentGlassStates;
    public static final Map originalPaddings;
    public static final Map originalElevations;
    public static final Map originalForegrounds;
    public static final Map tintedViews;
    public static final Map capsuleViews;
    public static final Map tabViews;
    public static final Map dividerViews;
    public static final Map inputBarViews;
    public static final Map sortSwitchOriginalColors;
    public static final Map iconViews;
    public static final Paint antiAliasPaint;
    public static final Paint transparentPaint;
    public static final Map imageViews;
    public static final Map pageModeOverrides;
    public static final Map sortSwitchViews;
    public static final Map backgroundViews;
    public static final Map outlineRadii;
    public static final AtomicBoolean reapplyScheduled;
    public static final GlassSettingsSource settingsSource;
    public static final ModeLambda modeCallback;
    public static final PageModeReader pageModeReader;
    public static final BackgroundLoader backgroundLoader;

    static {
        // This must be created first, because the function references below are bound to it.
        HomeNativeGlassHook instance = new HomeNativeGlassHook();
        hooksInstalled = new AtomicBoolean(false);
        glassRegistry = new GlassRegistry();
        hostDarkModeListener = new GlassFunctionReference(1, instance, HomeNativeGlassHook.class, "onHostDarkModeChanged", "onHostDarkModeChanged(Z)V", 0, 0, 0);
        initFailureLogged = new AtomicBoolean(false);
        refreshFailureLogged = new AtomicBoolean(false);
        styleFailureLogged = new AtomicBoolean(false);
        subCommentGlassFailureLogged = new AtomicBoolean(false);
        replyCapsuleTintFailureLogged = new AtomicBoolean(false);
        sortSwitchPaintFailureLogged = new AtomicBoolean(false);
        paintFailureLogged = new AtomicBoolean(false);
        subPbInputTintFailureLogged = new AtomicBoolean(false);
        outlineFailureLogged = new AtomicBoolean(false);
        colorFailureLogged = new AtomicBoolean(false);
        glassRecyclerViews = WeakMaps.newWeakMap();
        trackedViews = WeakMaps.newWeakMap();
        feedCardGlass = new FeedCardGlass(new ViewLambda(10), new CardLambda(0), new GlassLambda(24));
        feedListGlass = new FeedListGlass(new ViewLambda(11),
                new GlassFunctionReference(1, instance, HomeNativeGlassHook.class, "isFeedCardView", "isFeedCardView(Landroid/view/View;)Z", 0, 0, 3), new GlassLambda(25),
                new GlassLambda(26));
        cardComponentGlass = new ActivityGlass(new GlassLambda(27), new GlassLambda(28),
                new GlassFunctionReference(1, instance, HomeNativeGlassHook.class, "ensureCardComponentGlassSafely",
                "ensureCardComponentGlassSafely(Landroid/view/View;)V", 0, 0, 2));
        cardComponentViews = WeakMaps.newWeakMap();
        pbCommentActivityGlass = new ActivityGlass(new GlassLambda(29), new ViewLambda(12),
                new GlassFunctionReference(1, instance, HomeNativeGlassHook.class, "applyPbCommentActivityBackgroundSafely",
                "applyPbCommentActivityBackgroundSafely(Landroid/app/Activity;)V", 0, 0, 1));
        commentActivityViews = WeakMaps.newWeakMap();
        originalBackgrounds = WeakMaps.newWeakMap();
        originalTextColors = WeakMaps.newWeakMap();
        subCommentGlassStates = new GlassStateStore();
        originalPaddings = WeakMaps.newWeakMap();
        originalElevations = WeakMaps.newWeakMap();
        originalForegrounds = WeakMaps.newWeakMap();
        tintedViews = WeakMaps.newWeakMap();
        capsuleViews = WeakMaps.newWeakMap();
        tabViews = WeakMaps.newWeakMap();
        dividerViews = WeakMaps.newWeakMap();
        inputBarViews = WeakMaps.newWeakMap();
        sortSwitchOriginalColors = WeakMaps.newWeakMap();
        iconViews = WeakMaps.newWeakMap();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        antiAliasPaint = new Paint(1);
        Paint paint = new Paint();
        // A fully transparent paint: alpha 0 draws nothing.
        paint.setAlpha(0);
        transparentPaint = paint;
        imageViews = WeakMaps.newWeakMap();
        pageModeOverrides = WeakMaps.newWeakMap();
        sortSwitchViews = WeakMaps.newWeakMap();
        backgroundViews = WeakMaps.newWeakMap();
        outlineRadii = WeakMaps.newWeakMap();
        reapplyScheduled = new AtomicBoolean(false);
        settingsSource = new GlassSettingsSource(new ActionFunctionReference(0, instance, HomeNativeGlassHook.class, "scheduleHomeNativeGlassModeReapply",
                "scheduleHomeNativeGlassModeReapply()V", 0, 0, 2));
        modeCallback = new ModeLambda(1);
        pageModeReader = new PageModeReader(new ReflectionLambda(29));
        BackgroundDecoder decoder = new BackgroundDecoder();
        backgroundLoader = new BackgroundLoader(decoder,
                new RequestFunctionReference(1, instance, HomeNativeGlassHook.class, "isBackgroundDecodeRequestCurrent",
                "isBackgroundDecodeRequestCurrent(Lcom/forbidad4tieba/hook/feature/ui/nativeglass/BackgroundRequest;)Z",
                0, 0, 29),
                new ActionFunctionReference(0, instance, HomeNativeGlassHook.class, "reapplyHomeNativeGlassForModeChange",
                "reapplyHomeNativeGlassForModeChange()V", 0, 0, 1), new GlassLambda(23));
    }

    /**
     * The flag is set even when logging is disabled, so a failure while logging is off also
     * silences every later warning. Later failures are swallowed without any log.
     */
    public static void applyReplyBarCapsuleTintSafely(View view) {
        try {
            applyReplyBarCapsuleTint(view);
            return;
        } catch (Throwable e) {
            if (replyCapsuleTintFailureLogged.compareAndSet(false, true)) {
                if (HookLog.config.isEnabled()) {
                    HookUtils.logWarning("[HomeNativeGlassHook] pb reply bar input capsule dynamic tint failed: ", e.getMessage());
                }
            }
            return;
        }
    }

    /**
     * Depth-first search in child order that returns the first match. A matching view that is not
     * shown is still searched below, in case a shown match lies inside it.
     */
    public static View findShownPersonalizePage(View view) {
        if (HookUtils.isClassNamed(view, "com.baidu.tieba.homepage.personalize.PersonalizePageView") && view.isShown()) {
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
                    View page = findShownPersonalizePage(childAt);
                    if (page != null) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isPersonalizePageActive(View view, View root, View pageHost) {
        // Shortcut: true when the view is the page host itself or sits under it. A null pageHost
        // skips the shortcut. Otherwise the order is an explicit override, then the controller's
        // mode, first for the view's own container and then for the root's. The last resort is
        // whether any personalize page is shown under root.
        if (pageHost == null || view != pageHost && findPageHost(view) != pageHost) {
            // Walk up to the nearest known home page container.
            while (true) {
                if (view == null) {
                    view = null;
                    break;
                }
                if (CollectionUtils.contains(HomePageClasses.pageContainerNames, view.getClass().getName())) {
                    break;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                    continue;
                }
                view = null;
            }
            if (view != null) {
                // An override in pageModeOverrides wins over the controller. Only the value 1
                // means active.
                Number number = (Integer) pageModeOverrides.get(view);
                if (number != null) {
                    return number.intValue() == 1;
                }
                Object controller = PageModeReader.findController(view);
                if (controller != null) {
                    Boolean mode = PageModeReader.readMode(controller, pageModeAccessor);
                    if (mode != null) {
                        return mode;
                    }
                }
            }
            View container = findPageContainer(root);
            if (container != null) {
                Number number = (Integer) pageModeOverrides.get(container);
                if (number != null) {
                    return number.intValue() == 1;
                }
                Object controller = PageModeReader.findController(container);
                if (controller != null) {
                    Boolean mode = PageModeReader.readMode(controller, pageModeAccessor);
                    if (mode != null) {
                        return mode;
                    }
                }
            }
            // Reached only when neither container yields a mode.
            return findShownPersonalizePage(root) != null;
        }
        return true;
    }

    /**
     * Recolors the Paint that the view draws with, read from a reflected field. If the field is
     * unresolved or unreadable, nothing changes. With a style background color the paint is
     * tinted. Without one, the saved original color is put back and forgotten. The view is
     * invalidated only when asked and only when the color actually changed.
     */
    public static void applySortSwitchPaint(View view, boolean invalidate) {
        if (isSortSwitchView(view)) {
            Field field = sortSwitchPaintField;
            if (field != null) {
                Paint paint = null;
                try {
                    Object value = field.get(view);
                    if (value instanceof Paint) {
                        paint = (Paint) value;
                    }
                } catch (Throwable e) {
                    if (sortSwitchPaintFailureLogged.compareAndSet(false, true)) {
                        if (HookLog.config.isEnabled()) {
                            HookUtils.logWarning("[HomeNativeGlassHook] sort switch background paint unavailable: ", e.getMessage());
                        }
                    }
                }
                if (paint != null) {
                    SortSwitchStyle style = resolveSortSwitchStyle(view);
                    if (style != null) {
                        Integer backgroundColor = style.backgroundColor;
                        if (backgroundColor != null) {
                            int intValue = backgroundColor;
                            int color = paint.getColor();
                            Map map = sortSwitchOriginalColors;
                            synchronized (map) {
                                // Remember the original color only once.
                                if (!map.containsKey(view)) {
                                    map.put(view, color);
                                }
                            }
                            if (paint.getColor() != intValue) {
                                paint.setColor(intValue);
                                if (invalidate) {
                                    view.invalidate();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // Reached when there is no style or the style has no background color.
                    Map map = sortSwitchOriginalColors;
                    Integer integer;
                    synchronized (map) {
                        integer = (Integer) map.remove(view);
                    }
                    if (integer != null) {
                        int intValue = integer;
                        if (paint.getColor() != intValue) {
                            paint.setColor(intValue);
                            if (invalidate) {
                                view.invalidate();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when every child is null or a RecyclerView.
     */
    public static View firstNonListChild(ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt != null && !isRecyclerView(childAt)) {
                return childAt;
            }
        }
        return null;
    }

    public static boolean isRecyclerView(View view) {
        Class recyclerClass = recyclerViewClass;
        // The class-name check also covers the case where recyclerViewClass has not been resolved
        // yet.
        return recyclerClass != null && recyclerClass.isInstance(view) || HookUtils.isClassNamed(view, "androidx.recyclerview.widget.RecyclerView");
    }

    /**
     * Rebuilding is skipped only when the spec is unchanged, the bound backdrop is still alive and
     * equal to this one, and the background is still a GlassDrawable. Padding, foreground and
     * child styling run on every call.
     */
    public static void applySubCommentGlass(View view, View backdrop) {
        GlassSettingsSource source = settingsSource;
        GlassSettings settings = source.current();
        int cornerRadiusDp = source.current().cornerRadiusDp;
        GlassSpec spec = new GlassSpec(settings.blurRadius, settings.backgroundImage, settings.tintAlpha, settings.tintColor, cornerRadiusDp, settings.borderAlpha, settings.shadowPercent);
        GlassStateStore store = subCommentGlassStates;
        Map bindings = (Map) store.bindings;
        GlassBinding binding = (GlassBinding) bindings.get(view);
        int needsApply;
        if (binding != null) {
            Reference backdropRef;
            boolean equals;
            View boundBackdrop;
            if (binding.spec.equals(spec) && (backdropRef = binding.backdropRef) != null && (boundBackdrop = (View) backdropRef.get()) != null) {
                equals = boundBackdrop.equals(backdrop);
            } else {
                equals = false;
            }
            if (equals && view.getBackground() instanceof GlassDrawable) {
                needsApply = 0;
            } else {
                needsApply = 1;
            }
        } else {
            needsApply = 1;
        }
        // Corner radius in pixels. For example, 12 dp at density 3 gives 36 px.
        float radius = view.getResources().getDisplayMetrics().density * cornerRadiusDp;
        ViewGroup group = null;
        if (needsApply != 0) {
            applyGlassBackground(view, backdrop, radius, true);
            bindings.put(view, new GlassBinding(backdrop, spec));
            // Drawing caches are disabled on the view and on up to six ancestors, so they redraw
            // instead of reusing a cached bitmap.
            view.setWillNotCacheDrawing(true);
            view.setDrawingCacheEnabled(false);
            // Disable drawing caches on up to six ancestors.
            ViewParent parent = view.getParent();
            int depth = 0;
            View ancestor;
            for (; parent instanceof View && depth < 6; parent = ancestor.getParent(), depth++) {
                ancestor = (View) parent;
                ancestor.setWillNotCacheDrawing(true);
                ancestor.setDrawingCacheEnabled(false);
                if (parent instanceof AbsListView) {
                    AbsListView listView = (AbsListView) parent;
                    listView.setScrollingCacheEnabled(false);
                    // A cache color hint of 0 stops the list from filling its background with a
                    // solid color while it scrolls.
                    listView.setCacheColorHint(0);
                }
            }
            float density = view.getResources().getDisplayMetrics().density;
            int shadowPercent = ColorMath.clamp(source.current().shadowPercent, 0, 100);
            if (shadowPercent > 0) {
                // Let the shadow draw outside the parents' bounds.
                ViewParent parent1 = view.getParent();
                int level = 0;
                ViewGroup parentGroup;
                for (; parent1 instanceof ViewGroup && level < 3; parent1 = parentGroup.getParent(), level++) {
                    parentGroup = (ViewGroup) parent1;
                    parentGroup.setClipChildren(false);
                    parentGroup.setClipToPadding(false);
                }
            }
            view.setOutlineProvider(new RoundedOutlineProvider(radius, 0));
            view.setClipToOutline(true);
            // A state list animator can change elevation and translationZ on state changes, which
            // would override the values set below.
            view.setStateListAnimator(null);
            if (shadowPercent > 0) {
                float strength = shadowPercent / 100.0F;
                // Shadow scales with shadowPercent, which is clamped to 0..100. For example, 50%
                // at density 2 gives elevation 4.5 px and translationZ 1.5 px.
                view.setElevation(4.5F * density * strength);
                view.setTranslationZ(density * 1.5F * strength);
            } else {
                view.setElevation(0.0F);
                view.setTranslationZ(0.0F);
            }
            view.invalidateOutline();
            view.invalidate();
        }
        GlassViews.resetForeground(view);
        // 4 dp is added to the top and bottom padding, for example 12 px at density 3. At a
        // density below 0.25 this truncates to 0 and the padding is left alone.
        int extraPadding = (int) (view.getResources().getDisplayMetrics().density * 4.0F);
        if (extraPadding > 0) {
            Map paddings = originalPaddings;
            Object saved = paddings.get(view);
            // The first padding seen is kept as the base. Extra padding is always added to that
            // base, so repeated calls never add up.
            if (saved == null) {
                saved = new Padding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                paddings.put(view, saved);
            }
            Padding padding = (Padding) saved;
            int right = padding.right;
            int left = padding.left;
            int top = padding.top + extraPadding;
            int bottom = padding.bottom + extraPadding;
            // Padding is set only when it differs, which avoids a needless layout request.
            if (view.getPaddingLeft() != left || view.getPaddingTop() != top || view.getPaddingRight() != right
                    || view.getPaddingBottom() != bottom) {
                view.setPadding(left, top, right, bottom);
            }
        }
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        }
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    styleGlassChild(childAt, 0);
                }
            }
        }
    }

    public static void ensureFeedCardGlass(View view) {
        // When the card is not ready yet, the work is deferred to a task posted on the view.
        if (HookConfig.settings.nativeGlassEnabled && hasBackgroundImage()) {
            if (isFeedCardReady(view)) {
                applyFeedCardGlass(view, true);
                feedCardGlass.apply(GlassTarget.FEED_CARD, view);
                return;
            }
            if (HookConfig.settings.nativeGlassEnabled && hasBackgroundImage()) {
                view.post(new ViewRunnable(view, 5));
            }
        }
    }

    /**
     * True only for a strict ancestor of the input, excluding both root and input. Its class must
     * be exactly a plain RelativeLayout, FrameLayout or LinearLayout, since subclasses fail the
     * name check. It must also look like a bottom bar: aligned to the parent bottom, between 1 px
     * and 96 dp tall, or bottom-anchored.
     */
    public static boolean isInputBarWrapper(View view, View input, ViewGroup group) {
        if (view != group && view != input) {
            ViewParent parent = input.getParent();
            View ancestor;
            if (parent instanceof View) {
                ancestor = (View) parent;
            } else {
                ancestor = null;
            }
            while (ancestor != null) {
                if (ancestor == view) {
                    String name = view.getClass().getName();
                    if (!name.equals("android.widget.RelativeLayout") && !name.equals("android.widget.FrameLayout")
                            && !name.equals("android.widget.LinearLayout")) {
                        return false;
                    }
                    if (!isAlignedParentBottom(view, group)) {
                        // 96 dp, for example 288 px at density 3.
                        int maxHeight = (int) (view.getResources().getDisplayMetrics().density * 96.0F);
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int height;
                        if (layoutParams != null) {
                            height = layoutParams.height;
                        } else {
                            height = 0;
                        }
                        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall below 1, so the laid-out or
                        // measured height is checked instead.
                        if (1 > height || height > maxHeight) {
                            int max = Math.max(view.getHeight(), view.getMeasuredHeight());
                            if ((1 > max || max > maxHeight) && !isBottomAnchored(view, group)) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
                ViewParent parent1 = ancestor.getParent();
                if (parent1 instanceof View) {
                    ancestor = (View) parent1;
                    continue;
                }
                ancestor = null;
            }
            return false;
        }
        return false;
    }

    public static void applyPbSubCommentGlass(View view) {
        if (HookConfig.settings.nativeGlassEnabled && hasBackgroundImage() && isPbSubCommentView(view)) {
            ActivityGlass activityGlass = pbCommentActivityGlass;
            Activity activity = activityGlass.findActivity(view.getContext());
            if (activity != null && activityGlass.isTargetActivity(activity)) {
                try {
                    View backdrop = activityGlass.findBackdrop(activity);
                    if (backdrop == null) {
                        backdrop = findActivityBackdrop(view);
                        if (backdrop == null) {
                            return;
                        }
                    }
                    prepareBackdrop(backdrop);
                    ViewParent parent = view.getParent();
                    View parentView;
                    if (parent instanceof View) {
                        parentView = (View) parent;
                    } else {
                        parentView = null;
                    }
                    if (parentView != null) {
                        applyContainerGlass(parentView, backdrop, true);
                    }
                    applySubCommentGlass(view, backdrop);
                    return;
                } catch (Throwable e) {
                    if (subCommentGlassFailureLogged.compareAndSet(false, true)) {
                        if (HookLog.config.isEnabled()) {
                            HookUtils.logWarning("[HomeNativeGlassHook] pb sub comment glass failed: ", e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the view and at most four of its ancestors below group. The group itself is never
     * checked.
     */
    public static boolean isAlignedParentBottom(View view, ViewGroup group) {
        for (int i = 0; view != null && view != group && i < 5; i++) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                int[] rules = ((RelativeLayout.LayoutParams) layoutParams).getRules();
                Integer integer;
                // 12 is RelativeLayout.ALIGN_PARENT_BOTTOM
                if (12 < rules.length) {
                    integer = rules[12];
                } else {
                    integer = null;
                }
                // RelativeLayout stores an active verb rule as -1 (RelativeLayout.TRUE).
                if (integer != null && integer.intValue() == -1) {
                    return true;
                }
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

    public static boolean hasWeightedWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LinearLayout.LayoutParams params;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            params = (LinearLayout.LayoutParams) layoutParams;
        } else {
            params = null;
        }
        // Width 0 with a positive weight means the LinearLayout sizes this view by weight.
        return params != null && params.width == 0 && params.weight > 0.0F;
    }

    public static void clipToRadius(View view, float radius) {
        // Negative radii are clamped to 0.
        if (radius < 0.0F) {
            radius = 0.0F;
        }
        Map map = outlineRadii;
        Float current = (Float) map.get(view);
        // Unchanged radius with clipping still on: the outline is left as is, which avoids
        // rebuilding it on every pass.
        if (current != null && current.floatValue() == radius && view.getClipToOutline()) {
            return;
        }
        view.setOutlineProvider(new RoundedOutlineProvider(radius, 1));
        view.setClipToOutline(true);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setClipChildren(true);
            group.setClipToPadding(true);
        }
        map.put(view, radius);
        view.invalidateOutline();
    }

    /**
     * depth is the number of levels still allowed below view. 0 checks only the view itself, and 2
     * also checks children and grandchildren. A negative depth matches nothing.
     */
    public static boolean containsViewOfClass(int depth, View view, String className) {
        if (depth >= 0) {
            if (!HookUtils.isClassNamed(view, className)) {
                ViewGroup group;
                if (view instanceof ViewGroup) {
                    group = (ViewGroup) view;
                } else {
                    group = null;
                }
                if (group == null) {
                    return false;
                }
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = group.getChildAt(i);
                    if (childAt != null && containsViewOfClass(depth - 1, childAt, className)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the view was handled as a sort switch or its container. Returns false when
     * disabled or unrelated, leaving the view to other styling.
     */
    public static boolean applySortSwitchGlass(View view, boolean enabled) {
        if (enabled) {
            if (isSortSwitchView(view)) {
                applySortSwitchPaint(view, false);
                return true;
            }
            if (isSortSwitchContainer(view)) {
                View sortSwitch = findChildSortSwitch(view, 0);
                // The child switch's active state decides. The container's own state is used only
                // when no child switch is found.
                if (sortSwitch != null ? isSortSwitchActive(sortSwitch) : isSortSwitchActive(view)) {
                    tintSortSwitchContainer(view, settingsSource.tintColor());
                } else {
                    GlassViews.resetBackground(view);
                    GlassViews.resetForeground(view);
                    GlassViews.resetTextColors(view);
                }
                if (sortSwitch != null) {
                    applySortSwitchPaint(sortSwitch, true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Tints the capsule and the bar-like wrappers between the input and root, then gives the input
     * itself a faint capsule background.
     */
    public static void applySubPbInputBarTint(View view) {
        InputBarParts parts = findInputBarParts(view);
        if (parts != null) {
            View input = parts.input;
            Integer integer = resolveInputBarTint(input);
            if (integer != null) {
                int intValue = integer;
                View capsule = parts.capsule;
                if (capsule != null) {
                    clearTintTarget(capsule);
                    GlassViews.applyTintBackground(capsule, intValue);
                    capsule.invalidate();
                }
                ViewParent parent = input.getParent();
                View ancestor;
                if (parent instanceof View) {
                    ancestor = (View) parent;
                } else {
                    ancestor = null;
                }
                int i = 0;
                while (ancestor != null) {
                    ViewGroup root = parts.root;
                    // The walk stops at root or after five ancestors.
                    if (ancestor == root || i >= 5) {
                        break;
                    }
                    if (isInputBarWrapper(ancestor, input, root)) {
                        clearTintTarget(ancestor);
                        GlassViews.applyTintBackground(ancestor, intValue);
                        ancestor.invalidate();
                    }
                    ViewParent parent1 = ancestor.getParent();
                    if (parent1 instanceof View) {
                        ancestor = (View) parent1;
                    } else {
                        ancestor = null;
                    }
                    i++;
                }
                // The input fill is the tint color with alpha 18.
                int fillColor = ColorMath.withAlpha(intValue, 18);
                int max = Math.max(input.getHeight(), input.getMeasuredHeight());
                float radius;
                if (max > 0) {
                    // Half the height gives a pill shape, for example 48 px for a 96 px tall
                    // input. 16 dp is used before the input has been measured.
                    radius = max / 2.0F;
                } else {
                    radius = input.getResources().getDisplayMetrics().density * 16.0F;
                }
                Drawable background = input.getBackground();
                if (background instanceof CapsuleDrawable) {
                    CapsuleDrawable current = (CapsuleDrawable) background;
                    // The same color and radius are already applied, so replacing the drawable
                    // would only cause a redraw.
                    if (current.color == fillColor && current.radius == radius) {
                        return;
                    }
                }
                int paddingLeft = input.getPaddingLeft();
                int paddingTop = input.getPaddingTop();
                int paddingRight = input.getPaddingRight();
                int paddingBottom = input.getPaddingBottom();
                GradientDrawable drawable = new CapsuleDrawable(radius, fillColor);
                // Shape 0 is GradientDrawable.RECTANGLE, rounded by the corner radius.
                drawable.setShape(0);
                drawable.setCornerRadius(radius);
                drawable.setColor(fillColor);
                input.setBackground(drawable);
                // setBackground may reset padding, so restore it.
                input.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                input.invalidate();
                return;
            }
        }
    }

    /**
     * Only direct TextView children are checked. A null or blank text does not count.
     */
    public static boolean hasNonBlankTextChild(View view) {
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
                TextView textView;
                if (childAt instanceof TextView) {
                    textView = (TextView) childAt;
                } else {
                    textView = null;
                }
                if (textView != null) {
                    CharSequence text = textView.getText();
                    if (text != null && !TextChecks.isBlank(text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Every RecyclerView found is registered, attached to the feed list glass and made
     * transparent. Ancestors on the path to a recycler are cleared too, so they do not cover it. A
     * recycler's own children are not searched. The loop never stops early, so every recycler
     * under the view is handled.
     */
    public static boolean clearRecyclerBackgrounds(View view) {
        if (isRecyclerView(view)) {
            Map recyclers = glassRecyclerViews;
            recyclers.put(view, Boolean.TRUE);
            feedListGlass.attach(view);
            applyFeedListGlass(view);
            view.setBackgroundColor(0);
            return true;
        }
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group == null) {
            return false;
        }
        int childCount = group.getChildCount();
        boolean found = false;
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt != null && clearRecyclerBackgrounds(childAt)) {
                found = true;
            }
        }
        if (found) {
            view.setBackgroundColor(0);
        }
        return found;
    }

    public static void applySubPbInputBarTintSafely(View view) {
        try {
            applySubPbInputBarTint(view);
            return;
        } catch (Throwable e) {
            if (subPbInputTintFailureLogged.compareAndSet(false, true)) {
                if (HookLog.config.isEnabled()) {
                    HookUtils.logWarning("[HomeNativeGlassHook] sub pb input bar dynamic tint failed: ", e.getMessage());
                }
            }
            return;
        }
    }

    public static boolean hasBackgroundImage() {
        // A blank background image path means glass has nothing to show.
        return !TextChecks.isBlank(settingsSource.current().backgroundImage);
    }
}
