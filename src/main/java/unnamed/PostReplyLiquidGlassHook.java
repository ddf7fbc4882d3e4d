/*
 * Places a liquid-glass surface behind a host reply bar, reshapes the host's footer, reply items
 * and containers around it, and can put all of them back. attach inserts the glass into bodyFrame,
 * takes a snapshot of the host layout and registers as pre-draw, global-layout and focus listener,
 * plus scroll listener when blur is active. Each callback goes through updateSafely into
 * updateGlassPlacement. That pass either restores the host layout (glass off, keyboard or overlay
 * shown), rebinds when the host swapped its views, or, while layoutDirty is set, computes a
 * placement with computePlacement, splits the surface into input and actions parts, and applies
 * params through applyLayout. layoutSnapshot is the shared record restoreLayout uses to undo
 * changes, and detach ends the hook for good.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Listens on rootContainer's ViewTreeObserver, so its callbacks run on the UI thread. Each
 * callback feeds the same update, and all state lives in the fields below.
 */
public final class PostReplyLiquidGlassHook implements
        ViewTreeObserver.OnPreDrawListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnWindowFocusChangeListener {
    public final ReplyBarFinder hostBinding;
    public final ViewHierarchyValidator hookViews;
    public final BottomTabLiquidGlassConfig settings;
    /**
     * Supplies a height that computePlacement uses as bottom clearance when it is larger than the
     * system bar inset.
     */
    public final HeightProvider target;
    /**
     * Called with the auto-hide state when the host has replaced its reply controls and the hook
     * detaches itself.
     */
    public final HookDispatcher6 rebindCallback;
    /**
     * Run after any detach that an error or an unreachable view forced.
     */
    public final AnimationStepTask fallback;
    public final boolean animated;
    public final LiquidGlassView glassView;
    public final PostReplyAutoHideState autoHideController;
    /**
     * Window positions filled on each dirty pass and read by computePlacement.
     */
    public final int[] windowLocation = new int[2];
    public final int[] rootLocation = new int[2];
    /**
     * pillBounds and anchorBounds are scratch rects reused on each pass, holding view positions in
     * rootContainer coordinates.
     */
    public final Rect pillBounds = new Rect();
    public final Rect anchorBounds = new Rect();
    public final ArrayList<View> hiddenBackgroundViews;
    public final List<ViewGroup> clipViewGroups;
    public float density;
    public float fontScale;
    public boolean darkTheme;
    /**
     * Host state captured before any change. Null means the next update captures it afresh.
     */
    public ViewLayoutSnapshot layoutSnapshot;
    /**
     * Last applied placement, compared on each pass to tell whether the geometry moved.
     */
    public GlassBounds placement;
    public PaddingTarget paddingTarget;
    /**
     * While true, each update resets the auto-hide controller.
     */
    public boolean needsRebind;
    /**
     * Set by anything that needs the full placement block to run on the next update.
     */
    public boolean layoutDirty;
    public boolean hardwareLayerSet;
    /**
     * One-way flag. Once set, detach and updateSafely do nothing.
     */
    public boolean detached;
    /**
     * Translations this hook added on top of the host's own: offsetY on contentFrame, offsetX on
     * bodyFrame.
     */
    public float offsetY;
    public float offsetX;
    /**
     * Press-highlight state: whether a press is shown, the animated progress in 0..1, and the
     * press centre x.
     */
    public boolean pressHighlighted;
    public float highlightProgress;
    public float pressCenterX;
    public ValueAnimator highlightAnimator;
    /**
     * Overlay that is added only when the host has no reply item views of its own.
     */
    public View replyOverlayView;

    /**
     * Only stores references and builds the glass view. Nothing enters the view tree until attach.
     * The reflective theme read can throw the declared exceptions.
     */
    public PostReplyLiquidGlassHook(ViewHierarchyValidator hookViews,
                                    ReplyBarFinder hostBinding,
                                    BottomTabLiquidGlassConfig settings,
                                    HeightProvider target,
                                    HookDispatcher6 rebindCallback,
                                    AnimationStepTask fallback,
                                    boolean autoHideEnabled,
                                    boolean animated) throws IllegalAccessException, InvocationTargetException {
        super();
        this.hookViews = hookViews;
        this.hostBinding = hostBinding;
        this.settings = settings;
        this.target = target;
        this.rebindCallback = rebindCallback;
        this.fallback = fallback;
        this.animated = animated;
        // densityDpi / 160 gives pixels per dp. For example, 320 dpi yields 2.0, the factor every
        // later dp size such as 36f * density is multiplied by.
        density = hookViews.rootContainer.getResources().getConfiguration().densityDpi / 160f;
        fontScale = hookViews.rootContainer.getResources().getConfiguration().fontScale;
        // The host's theme getter is called by reflection on themeReceiver. Values 1 and 4 count
        // as dark, the same test syncTheme repeats on each dirty pass.
        int theme = ((Integer) hostBinding.themeMethod.invoke(hostBinding.themeReceiver)).intValue();
        darkTheme = theme == 1 || theme == 4;
        glassView = new LiquidGlassView(Objects.requireNonNull(hookViews.rootContainer.getContext()), hookViews.wrapperView, density, darkTheme, settings);
        // The auto-hide controller exists only when auto-hide was requested, so every later use
        // checks it for null. It drives bodyFrame and gets a callback task bound to this hook.
        autoHideController = autoHideEnabled ? new PostReplyAutoHideState(
                hookViews.bodyFrame,
                new AnimationStepTask(0, this, PostReplyLiquidGlassHook.class, "onAutoHideChanged", "onAutoHideChanged()V", 0, 0, 5)
        ) : null;
        layoutDirty = true;
        // Views whose backgrounds stripBackgrounds removes and saves. Each update checks them
        // again in case the host put a background back.
        hiddenBackgroundViews = ArrayUtils.arrayListOf((Object[]) new View[]{
                hookViews.contentFrame,
                hookViews.headerLayout,
                hookViews.bodyFrame,
                hookViews.listContainer,
                hookViews.footerLayout,
                hookViews.optionalView
        });
        // Groups whose clipChildren and clipToPadding stripBackgrounds turns off, letting children
        // draw outside their bounds.
        clipViewGroups = ArrayUtils.listOf(new ViewGroup[]{
                hookViews.rootContainer,
                hookViews.contentFrame,
                hookViews.headerLayout,
                hookViews.bodyFrame,
                hookViews.listContainer
        });
    }

    /**
     * Installs the glass. canCapture must be true, otherwise it reports and returns with nothing
     * changed. It must run before any callback can do real work, because placement only happens
     * through updateSafely.
     */
    public final void attach() {
        if (!glassView.canCapture()) {
            CountedCallback.report("Liquid glass shader unavailable");
            return;
        }
        // Added invisible. A dirty pass of updateGlassPlacement makes it visible once a placement
        // has been applied.
        glassView.setVisibility(View.INVISIBLE);
        // Index 0 puts the glass first among bodyFrame's children, so it draws beneath them while
        // filling the whole frame.
        hookViews.bodyFrame.addView(glassView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        ViewLayoutSnapshot snapshot = new ViewLayoutSnapshot(hookViews, clipViewGroups, hiddenBackgroundViews);
        layoutSnapshot = snapshot;
        // Before any placement is known, bodyFrame only gets a height: the largest of 36 dp, the
        // snapshot height, and twice 3 dp. At density 2 with a 50 px snapshot height that is
        // max(72, max(50, 12)) = 72 px. The width stays as is because null is passed.
        applyLayout(snapshot, null, Math.max(
                MathUtils.round(36f * density),
                Math.max(snapshot.height, MathUtils.round(density * 3f) * 2)
        ), null);
        // Backgrounds are saved into the same snapshot before being cleared, so restoreLayout can
        // give them back.
        stripBackgrounds(snapshot);
        ViewTreeObserver observer = hookViews.rootContainer.getViewTreeObserver();
        observer.addOnPreDrawListener(this);
        observer.addOnGlobalLayoutListener(this);
        // The scroll listener is added only when blur is active. detach removes all four listeners
        // regardless.
        if (settings.isBlurActive()) {
            observer.addOnScrollChangedListener(this);
        }
        observer.addOnWindowFocusChangeListener(this);
        // Registers this hook against innerView through a weak reference, so the registry does not
        // keep it alive. detach unregisters it.
        if (autoHideController != null) {
            ViewGroup innerView = hookViews.innerView;
            GlassRegistry.hooks.put(innerView, new WeakReference<>(this));
        }
        // Only for an animated attach with home-tab auto-hide on in settings.
        if (animated && HookConfig.settings.isHomeTabAutoHideEnabled) {
            PostReplyAutoHideState controller = autoHideController;
            if (controller != null) {
                // Start from a fully shown, freshly reset auto-hide state.
                AutoHideTracker tracker = controller.state;
                tracker.active = true;
                tracker.lastEventTime = 0L;
                tracker.lastScrollX = 0;
                tracker.lastScrollY = 0;
                tracker.accumulatedDelta = 0;
                tracker.lastDelta = 0;
                View view = controller.view;
                if (controller.savedState == null) {
                    controller.savedState = new NativeViewState(view.getAlpha(), view.getTranslationY(), view.getVisibility());
                }
                controller.animateTo(1.0F);
            }
        }
        // Forces the next update to redo the full placement, runs one at once, then invalidates so
        // a pre-draw pass follows.
        layoutDirty = true;
        updateSafely();
        hookViews.rootContainer.invalidate();
    }

    /**
     * Tears the hook down once. The detached flag makes later calls return early, as well as
     * updateSafely and the layout and scroll callbacks.
     */
    public final void detach() {
        View rootContainer = hookViews.rootContainer;
        if (detached) {
            return;
        }
        detached = true;
        if (autoHideController != null) {
            GlassRegistry.unregister(hookViews.innerView, this);
        }
        // Editing a ViewTreeObserver that is no longer alive throws, so the removals are guarded
        // by isAlive.
        if (rootContainer.getViewTreeObserver().isAlive()) {
            ViewTreeObserver observer = rootContainer.getViewTreeObserver();
            observer.removeOnPreDrawListener(this);
            observer.removeOnGlobalLayoutListener(this);
            observer.removeOnScrollChangedListener(this);
            observer.removeOnWindowFocusChangeListener(this);
        }
        // Host views are put back before the glass leaves the tree. The restore also sets the
        // glass to GONE.
        restoreLayout();
        LiquidGlassView liquidGlassView = glassView;
        // The glass is removed from whatever parent it has at this point, if any.
        ViewParent parent = liquidGlassView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(liquidGlassView);
        }
    }

    /**
     * Only bumps the glass view's content version. Callers invoke it after something under or
     * around the glass changed.
     */
    public final void hideGlass() {
        glassView.bumpContentVersion();
    }

    /**
     * Undoes everything applied since the snapshot and leaves layoutDirty set, so a later update
     * starts from a fresh snapshot. State not held in the snapshot (auto-hide, layer, glass
     * visibility, overlay, padding target) is reset first, so it goes back even when no snapshot
     * exists.
     */
    public final void restoreLayout() {
        LinearLayout footerLayout = hookViews.footerLayout;
        LinearLayout listContainer = hookViews.listContainer;
        View bodyFrame = hookViews.bodyFrame;
        PostReplyAutoHideState stateController = autoHideController;
        if (stateController != null) {
            stateController.reset();
        }
        View innerView = hookViews.innerView;
        // Clears the layer only if it is still the hardware layer this hook set. A layer type the
        // host changed meanwhile is left alone.
        if (hardwareLayerSet) {
            hardwareLayerSet = false;
            if (innerView.getLayerType() == 2) {
                innerView.setLayerType(0, null);
            }
        }
        LiquidGlassView liquidGlassView = glassView;
        // Set to GONE rather than INVISIBLE. updateGlassPlacement sets it VISIBLE again and treats
        // that as needing a refresh.
        if (liquidGlassView.getVisibility() != View.GONE) {
            liquidGlassView.setVisibility(View.GONE);
        }
        // The overlay is removed from its parent and forgotten, so the next placement builds a new
        // one if needed.
        View replyOverlayView2 = replyOverlayView;
        if (replyOverlayView2 != null) {
            ViewParent parent = replyOverlayView2.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(replyOverlayView2);
            }
            replyOverlayView = null;
        }
        // PaddingTarget gives the input container its bottom padding back, and the reference is
        // dropped either way.
        PaddingTarget paddingTarget2 = paddingTarget;
        if (paddingTarget2 != null) {
            paddingTarget2.restore();
        }
        paddingTarget = null;
        placement = null;
        layoutDirty = true;
        ViewLayoutSnapshot layoutSnapshot2 = layoutSnapshot;
        // Without a snapshot there is nothing more to put back, for example on a second call in a
        // row.
        if (layoutSnapshot2 == null) {
            return;
        }
        // The highlight animation is stopped and the glass offset and angle are zeroed, matching
        // the scale reset below.
        ValueAnimator valueAnimator = highlightAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        highlightAnimator = null;
        pressHighlighted = false;
        highlightProgress = 0f;
        liquidGlassView.setOffsetAndAngle(0f, 0f, 0f);
        View contentFrame = hookViews.contentFrame;
        // Only the offset this hook added is subtracted, so translation the host applied survives.
        // For example, host 10 plus hook 50 gives 60, and the restore leaves 10.
        contentFrame.setTranslationY(contentFrame.getTranslationY() - offsetY);
        bodyFrame.setTranslationX(bodyFrame.getTranslationX() - offsetX);
        offsetY = 0f;
        offsetX = 0f;
        // Scale and the params of bodyFrame, listContainer and footerLayout come back from the
        // snapshot's saved values.
        bodyFrame.setScaleX(layoutSnapshot2.scaleX);
        bodyFrame.setScaleY(layoutSnapshot2.scaleY);
        bodyFrame.setLayoutParams(layoutSnapshot2.viewParams);
        listContainer.setLayoutParams(layoutSnapshot2.frameParams);
        footerLayout.setLayoutParams(layoutSnapshot2.linearParams);
        // Reply item params that applyLayout saved on first touch, keyed by the item view.
        for (Object entryObject : layoutSnapshot2.clipStates.entrySet()) {
            Map.Entry entry2 = (Map.Entry) entryObject;
            ((View) entry2.getKey()).setLayoutParams((LinearLayout.LayoutParams) entry2.getValue());
        }
        // Each item container's clip flags, params, padding, icon size and icon translation, as
        // captured the first time updateGlassPlacement edited that container.
        for (Object stateObject : layoutSnapshot2.clipStateTargets.values()) {
            ViewStateSnapshot viewStateSnapshot = (ViewStateSnapshot) stateObject;
            ViewGroup viewGroup2 = viewStateSnapshot.container;
            viewGroup2.setClipChildren(viewStateSnapshot.clipChildren);
            viewGroup2.setClipToPadding(viewStateSnapshot.clipToPadding);
            viewGroup2.setLayoutParams(viewStateSnapshot.layoutParams);
            viewGroup2.setPadding(viewStateSnapshot.paddings[0], viewStateSnapshot.paddings[1], viewStateSnapshot.paddings[2], viewStateSnapshot.paddings[3]);
            ItemViews itemGroup = viewStateSnapshot.itemState;
            View view = itemGroup.root;
            View view2 = itemGroup.icon;
            // The root view's width and height go back to the saved size, and the icon's
            // translation is cleared back to its saved value.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = viewStateSnapshot.width;
            layoutParams.height = viewStateSnapshot.height;
            view.setLayoutParams(layoutParams);
            view2.setTranslationX(viewStateSnapshot.translationX);
            view2.setTranslationY(viewStateSnapshot.translationY);
            ViewGroup viewGroup3 = viewStateSnapshot.childGroup;
            // childGroup's flags are restored only when it exists. Its saved flags must then be
            // present, otherwise the restore reports and stops.
            if (viewGroup3 != null) {
                Boolean bool = viewStateSnapshot.childClipChildren;
                if (bool == null) {
                    CountedCallback.report("Required value was null.");
                    return;
                }
                viewGroup3.setClipChildren(bool.booleanValue());
                Boolean bool2 = viewStateSnapshot.childClipToPadding;
                if (bool2 == null) {
                    CountedCallback.report("Required value was null.");
                    return;
                }
                viewGroup3.setClipToPadding(bool2.booleanValue());
            }
            viewGroup2.requestLayout();
        }
        // Gravity and padding of listContainer and footerLayout return to the captured values.
        // Padding arrays are in left, top, right, bottom order.
        listContainer.setGravity(layoutSnapshot2.listGravity);
        footerLayout.setGravity(layoutSnapshot2.footerGravity);
        int[] iArr = layoutSnapshot2.listPaddings;
        listContainer.setPadding(iArr[0], iArr[1], iArr[2], iArr[3]);
        int[] iArr2 = layoutSnapshot2.footerPaddings;
        footerLayout.setPadding(iArr2[0], iArr2[1], iArr2[2], iArr2[3]);
        // Saved clip flags for each group, set only where they differ from the current ones.
        for (Object entryObject : layoutSnapshot2.clipChildrenMap.entrySet()) {
            Map.Entry entry22 = (Map.Entry) entryObject;
            ViewGroup key = (ViewGroup) entry22.getKey();
            Pair value = (Pair) entry22.getValue();
            Boolean clipChildren = (Boolean) value.first;
            if (key.getClipChildren() != clipChildren.booleanValue()) {
                key.setClipChildren(clipChildren);
            }
            Boolean clipToPadding = (Boolean) value.second;
            if (key.getClipToPadding() != clipToPadding.booleanValue()) {
                key.setClipToPadding(clipToPadding);
            }
        }
        // A saved background is given back only if the view has none now, so a background the host
        // set meanwhile is kept.
        for (Object entryObject : layoutSnapshot2.backgrounds.entrySet()) {
            Map.Entry entry3 = (Map.Entry) entryObject;
            View key2 = (View) entry3.getKey();
            Drawable value2 = (Drawable) entry3.getValue();
            if (key2.getBackground() == null) {
                key2.setBackground(value2);
            }
        }
        // Clearing the snapshot tells the next update to capture the host's state again.
        layoutSnapshot = null;
    }

    /**
     * Guarded entry point used by attach and every observer callback. It skips while detached or
     * while the glass view is capturing. Any throwable from placement, including reflection
     * failures, disables the hook for this page: it detaches, which restores the host views, and
     * then runs the fallback.
     */
    public final void updateSafely() {
        LiquidGlassView liquidGlassView = glassView;
        if (detached || liquidGlassView.capturing) {
            return;
        }
        try {
            updateGlassPlacement();
        } catch (Throwable t) {
            HookLogger.warn("[PostReplyLiquidGlassHook] page disabled: " + t.getMessage());
            detach();
            fallback.invoke();
        }
    }

    /**
     * Computes and applies the glass layout. The block guarded by layoutDirty does the expensive
     * work. The tail after it (background check, hardware layer, offsets, alpha, press highlight,
     * blur refresh) runs on every call that gets that far.
     */
    public final void updateGlassPlacement() throws IllegalAccessException, InvocationTargetException {
        SettingsSnapshot appSettings = HookConfig.settings;
        WindowInsets insets = hookViews.rootContainer.getRootWindowInsets();
        boolean glassEnabled = appSettings.bottomTabLiquidGlass.liquidGlassEnabled;
        // The footer counts as ready only when listContainer and contentFrame are both visible and
        // contentFrame is not fully transparent.
        boolean footerReady = hookViews.listContainer.getVisibility() == View.VISIBLE
                && hookViews.contentFrame.getVisibility() == View.VISIBLE
                && hookViews.contentFrame.getAlpha() > 0f;
        // Null root insets, as for a view not attached to a window, count as no keyboard.
        boolean imeVisible = insets != null && insets.isVisible(WindowInsets.Type.ime());
        boolean overlayVisible = hookViews.hasVisibleOverlay();
        // Any of these conditions turns the glass off by restoring the host layout. The hook stays
        // attached, so a later callback can bring the glass back.
        if (!glassEnabled || !footerReady || imeVisible || overlayVisible) {
            restoreLayout();
            return;
        }
        // With auto-hide off in settings, or a rebind pending, the controller is reset. A true
        // result means the reset changed something, so placement is redone and the glass
        // refreshed.
        if (!appSettings.isHomeTabAutoHideEnabled || needsRebind) {
            PostReplyAutoHideState controller = autoHideController;
            if (controller != null && controller.reset()) {
                layoutDirty = true;
                hideGlass();
            }
        }
        PostReplyAutoHideState stateController = autoHideController;
        // While auto-hide is active at fraction 1 and bodyFrame, listContainer and footerLayout
        // still sit in their expected parent chain, the pass stops here and leaves the current
        // layout untouched.
        if (stateController != null && stateController.state.active && stateController.fraction == 1f) {
            ViewParent parent = hookViews.bodyFrame.getParent();
            ViewHierarchyValidator hookBinding = hookViews;
            if (parent == hookBinding.headerLayout
                    && hookBinding.listContainer.getParent() == hookBinding.bodyFrame
                    && hookBinding.footerLayout.getParent() == hookBinding.listContainer
                    && hookBinding.listContainer.getChildAt(0) == hookBinding.footerLayout) {
                return;
            }
        }
        // A failed validation first tries a recovery. If the footer is still listContainer's first
        // child, the remaining children become the new reply items, provided each is an instance
        // of itemClass with LinearLayout params.
        if (!hookViews.isLayoutValid()) {
            boolean recovered = false;
            ViewGroup listContainer = hookViews.listContainer;
            if (listContainer.getChildAt(0) == hookViews.footerLayout) {
                IndexRange range = MathUtils.until(0, listContainer.getChildCount());
                ArrayList<View> children = new ArrayList<>(CollectionUtils.sizeOrDefault(range, 10));
                IntRangeIterator it = (IntRangeIterator) range.iterator();
                while (it.hasNext()) {
                    children.add(listContainer.getChildAt(it.nextInt()));
                }
                List listDrop = CollectionUtils.drop(children, 1);
                // Every child after the footer must be a reply item laid out by a LinearLayout.
                boolean allItems = true;
                for (Object child : listDrop) {
                    View view = (View) child;
                    if (!hookViews.itemClass.isInstance(view)
                            || !(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                        allItems = false;
                        break;
                    }
                }
                if (allItems) {
                    hookViews.itemViews = listDrop;
                    // The recovery counts only if the hierarchy then validates with the new item
                    // list.
                    if (hookViews.isLayoutValid()) {
                        layoutDirty = true;
                        recovered = true;
                    }
                }
            }
            // Otherwise the hook detaches and hands off to the rebind callback, passing whether
            // auto-hide was active.
            if (!recovered) {
                HookLogger.info("[PostReplyLiquidGlassHook] reply controls replaced; rebinding");
                PostReplyAutoHideState state2 = autoHideController;
                boolean autoHideActive = state2 != null && state2.state.active;
                detach();
                rebindCallback.convert(autoHideActive);
                return;
            }
        }
        Resources resources = hookViews.rootContainer.getResources();
        float currentDensity = resources.getConfiguration().densityDpi / 160f;
        float currentFontScale = resources.getConfiguration().fontScale;
        // Density or font scale changed, and the new density is finite and positive. The press
        // highlight and any scale are cleared, the glass radius follows the new density, the
        // auto-hide controller is reset, and the whole layout is marked dirty.
        if (Math.abs(currentDensity) <= Float.MAX_VALUE && currentDensity > 0f
                && (density != currentDensity || fontScale != currentFontScale)) {
            ValueAnimator valueAnimator = highlightAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            pressHighlighted = false;
            highlightProgress = 0f;
            ViewLayoutSnapshot snapshot = layoutSnapshot;
            if (snapshot != null) {
                hookViews.bodyFrame.setScaleX(snapshot.scaleX);
                hookViews.bodyFrame.setScaleY(snapshot.scaleY);
            }
            density = currentDensity;
            fontScale = currentFontScale;
            glassView.setGlassRadius(currentDensity);
            glassView.setOffsetAndAngle(0f, 0f, 0f);
            PostReplyAutoHideState state3 = autoHideController;
            if (state3 != null) {
                state3.reset();
            }
            layoutDirty = true;
        }
        // A zero width means rootContainer has not been laid out yet, so nothing is computed until
        // it has.
        if (hookViews.rootContainer.getWidth() <= 0) {
            return;
        }
        // hostLayout records whether this pass took the snapshot. Failures below use it to decide
        // between dropping the snapshot and a full restore.
        ViewLayoutSnapshot snapshot = layoutSnapshot;
        // A new snapshot means the host views are as the host left them: a pass that cannot place
        // the glass then drops it and puts nothing back, since putting views back asks for the
        // next layout pass, and so on for ever.
        boolean hostLayout = snapshot == null;
        if (snapshot == null) {
            snapshot = new ViewLayoutSnapshot(hookViews, clipViewGroups, hiddenBackgroundViews);
            layoutSnapshot = snapshot;
            layoutDirty = true;
        }
        // Full recompute, run only while layoutDirty is set. The flag is cleared at the start of
        // the block.
        if (layoutDirty) {
            layoutDirty = false;
            syncTheme();
            // The window positions of rootContainer and of the root view feed computePlacement,
            // which compares them to find the part of rootContainer under the system bars.
            hookViews.rootContainer.getLocationInWindow(windowLocation);
            View rootView = hookViews.rootContainer.getRootView();
            rootView.getLocationInWindow(rootLocation);
            ViewGroup innerView = hookViews.innerView;
            ViewGroup rootContainer = hookViews.rootContainer;
            Rect rect = anchorBounds;
            // innerView must sit within 32 levels below rootContainer.
            int fuel = 32;
            View ancestor = innerView;
            while (ancestor != rootContainer) {
                if (fuel-- == 0) {
                    detach();
                    fallback.invoke();
                    return;
                }
                ViewParent parent2 = ancestor.getParent();
                ancestor = parent2 instanceof View ? (View) parent2 : null;
                if (ancestor == null) {
                    detach();
                    fallback.invoke();
                    return;
                }
            }
            // A zero-size rect at innerView's scroll origin is mapped into rootContainer
            // coordinates, then corrected for rootContainer's own scroll. That gives innerView's
            // top-left as seen in rootContainer, and computePlacement reads its top.
            rect.set(innerView.getScrollX(), innerView.getScrollY(), innerView.getScrollX(), innerView.getScrollY());
            rootContainer.offsetDescendantRectToMyCoords(innerView, rect);
            rect.offset(-rootContainer.getScrollX(), -rootContainer.getScrollY());
            // System bars and display cutout are combined. Null insets mean no inset on any side.
            Insets bars = insets != null ? insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()) : null;
            int replyCount = countVisibleReplies();
            // A first placement with zero content height only tests whether the glass fits and
            // gives its width. Heights are computed again further down, once the content has been
            // measured.
            GlassBounds glassBounds = computePlacement(this, rootView, bars, replyCount, snapshot, 0);
            // No fit. If the snapshot is fresh, nothing has changed yet, so it is just dropped.
            // Otherwise the host layout is restored.
            if (glassBounds == null) {
                if (hostLayout) {
                    layoutSnapshot = null;
                } else {
                    restoreLayout();
                }
                return;
            }
            int surfaceWidth = glassBounds.width;
            float dp = density;
            SurfaceLayout surfaceLayout;
            // Same minimum width as in computePlacement, and the surface is split only when it
            // reaches it. At density 2 with 2 replies: icons 48 × 2 = 96, actions 96 + 16 = 112,
            // then max(192 / 0.618, 112 / 0.382) ≈ 310.7, ceiled to 311, plus 16 gives 327 px.
            if (Math.abs(dp) <= Float.MAX_VALUE && !(dp <= 0f) && replyCount > 0) {
                int minWidth = MathUtils.round(96f * dp);
                if (replyCount > 0) {
                    int iconsWidth = MathUtils.round(24f * dp) * replyCount;
                    int actionsWidth = MathUtils.round(dp * 4f) * 2 + iconsWidth;
                    minWidth = MathUtils.round(dp * 8f) + (int) (float) Math.ceil(Math.max(minWidth / 0.618F, actionsWidth / 0.38200003F));
                }
                if (surfaceWidth >= minWidth) {
                    // Split the surface into an input part (golden ratio) and an actions part.
                    int gap = MathUtils.round(dp * 8f);
                    // Example at density 2 with surfaceWidth 516: the gap is 16, the input takes
                    // about 0.618 × 500 = 309, the actions start at 325, and the actions content
                    // gets 516 − 325 − 16 = 175 px.
                    int inputWidth = MathUtils.round((surfaceWidth - gap) * 0.618F);
                    int actionsLeft = gap + inputWidth;
                    surfaceLayout = new SurfaceLayout(inputWidth, actionsLeft, surfaceWidth - actionsLeft - MathUtils.round(dp * 4f) * 2);
                } else {
                    surfaceLayout = null;
                }
            } else {
                surfaceLayout = null;
            }
            // Replies exist but the surface is too narrow to split, so the glass is dropped in the
            // same way as a failed placement.
            if (replyCount > 0 && surfaceLayout == null) {
                if (hostLayout) {
                    layoutSnapshot = null;
                } else {
                    restoreLayout();
                }
                return;
            }
            Iterable collectedStates = EmptyList.INSTANCE;
            // Reply items are resolved only when the surface is split and the host has item views.
            // Each visible item must yield a container, a label, an icon view and an image, or the
            // whole pass is abandoned.
            if (surfaceLayout != null && !hookViews.itemViews.isEmpty()) {
                ArrayList<ItemViews> items = new ArrayList<>();
                for (Object itemObject : hookViews.itemViews) {
                    View view5 = (View) itemObject;
                    if (view5.getVisibility() != View.VISIBLE) {
                        continue;
                    }
                    // The item's first collected view must be a ViewGroup laid out by a
                    // FrameLayout. It becomes the container whose params and padding are rewritten
                    // below.
                    Object container = CollectionUtils.firstOrNull(GlassViews.collectViews((ViewGroup) view5));
                    ViewGroup container1 = container instanceof ViewGroup ? (ViewGroup) container : null;
                    if (container1 != null && container1.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        ArrayList descendants = GlassViews.collectViews(container1);
                        ArrayList<TextView> textViews = new ArrayList<>();
                        for (Object it : descendants) {
                            if (it instanceof TextView) {
                                textViews.add((TextView) it);
                            }
                        }
                        // The first TextView among the container's descendants serves as the
                        // label.
                        TextView only = (TextView) CollectionUtils.firstOrNull(textViews);
                        if (only != null) {
                            IndexRange intRange = MathUtils.until(0, container1.getChildCount());
                            ArrayList<View> childOf = new ArrayList<>(CollectionUtils.sizeOrDefault(intRange, 10));
                            IntRangeIterator iterator2 = (IntRangeIterator) intRange.iterator();
                            while (iterator2.hasNext()) {
                                childOf.add(container1.getChildAt(iterator2.nextInt()));
                            }
                            ArrayList<View> others = new ArrayList<>();
                            for (View child : childOf) {
                                if (child != only) {
                                    others.add(child);
                                }
                            }
                            // The first direct child of the container other than the label is
                            // taken as the icon view.
                            View iconView = (View) CollectionUtils.firstOrNull(others);
                            if (iconView != null) {
                                ImageView imageView = null;
                                // An ImageView icon is used directly. A ViewGroup icon must hold
                                // exactly one host item view, whose image is then looked up.
                                if (iconView instanceof ImageView) {
                                    imageView = (ImageView) iconView;
                                } else if (iconView instanceof ViewGroup) {
                                    ViewGroup viewGroup = (ViewGroup) iconView;
                                    IndexRange intRange2 = MathUtils.until(0, viewGroup.getChildCount());
                                    ArrayList<View> childOf2 = new ArrayList<>(CollectionUtils.sizeOrDefault(intRange2, 10));
                                    IntRangeIterator iterator3 = (IntRangeIterator) intRange2.iterator();
                                    while (iterator3.hasNext()) {
                                        childOf2.add(viewGroup.getChildAt(iterator3.nextInt()));
                                    }
                                    // Exactly one host item view is required; none or several yield null.
                                    View singleItem = null;
                                    boolean visited = false;
                                    for (View child : childOf2) {
                                        if (hostBinding.itemClass.isInstance(child)) {
                                            if (!visited) {
                                                visited = true;
                                                singleItem = child;
                                            } else {
                                                singleItem = null;
                                                break;
                                            }
                                        }
                                    }
                                    // The image comes from the host's image getter, called by
                                    // reflection on that single item view.
                                    if (singleItem != null) {
                                        Object invoke = hostBinding.imageMethod.invoke(singleItem);
                                        ImageView candidate = invoke instanceof ImageView ? (ImageView) invoke : null;
                                        if (candidate != null) {
                                            ViewParent parent3 = candidate.getParent();
                                            // Walks up at most six ancestors from the image and
                                            // stops once the item view is reached. An image
                                            // further away is not used.
                                            for (int i = 0; i < 6; i++) {
                                                if (parent3 != singleItem) {
                                                    parent3 = parent3 != null ? parent3.getParent() : null;
                                                }
                                            }
                                            if (parent3 == singleItem) {
                                                imageView = candidate;
                                            }
                                        }
                                    }
                                }
                                if (imageView != null) {
                                    items.add(new ItemViews(container1, iconView, only, imageView));
                                    continue;
                                }
                            }
                        }
                    }
                    // Reached only when some visible item lacks a usable container, label, icon
                    // view or image. Setting items to null abandons the pass.
                    items = null;
                    break;
                }
                // On failure with a fresh snapshot, the snapshot is dropped so the next pass
                // captures the host state again.
                if (items == null) {
                    CountedCallback.report("Invalid reply icon/label content");
                    if (hostLayout) {
                        layoutSnapshot = null;
                    }
                    return;
                }
                if (!items.isEmpty()) {
                    ArrayList<ItemViews> directIcons = new ArrayList<>();
                    for (ItemViews itemGroup : items) {
                        if (itemGroup.root == itemGroup.icon) {
                            directIcons.add(itemGroup);
                        }
                    }
                    // Among groups whose root and icon are the same view, each root must have a
                    // positive, square size, and all must share that one size. With no such group
                    // the size list is empty and singleOrNull gives null, so at least one is
                    // needed.
                    ArrayList<Integer> iconSizes = new ArrayList<>(CollectionUtils.sizeOrDefault(directIcons, 10));
                    for (ItemViews itemGroup : directIcons) {
                        ViewGroup.LayoutParams layoutParams2 = itemGroup.root.getLayoutParams();
                        int width = layoutParams2.width;
                        if (width <= 0 || layoutParams2.height != width) {
                            CountedCallback.report("Invalid reply icon size");
                            if (hostLayout) {
                                layoutSnapshot = null;
                            }
                            return;
                        }
                        iconSizes.add(Integer.valueOf(width));
                    }
                    Integer firstOrNull = (Integer) CollectionUtils.singleOrNull(CollectionUtils.distinct(iconSizes));
                    if (firstOrNull == null) {
                        CountedCallback.report("Ambiguous reply icon size");
                        if (hostLayout) {
                            layoutSnapshot = null;
                        }
                        return;
                    }
                    int iconWidth = firstOrNull.intValue();
                    // Non-GONE items give each item's position in the width split, so INVISIBLE
                    // items still take a share.
                    ArrayList<View> visibleItems = new ArrayList<>();
                    for (Object it7 : hookViews.itemViews) {
                        if (((View) it7).getVisibility() != View.GONE) {
                            visibleItems.add((View) it7);
                        }
                    }
                    ArrayList<ViewStateSnapshot> result = new ArrayList<>(CollectionUtils.sizeOrDefault(items, 10));
                    collectedStates = result;
                    for (ItemViews source : items) {
                        // Position of the item whose view is the container's direct parent.
                        int itemPosition = -1;
                        for (int i = 0; i < visibleItems.size(); i++) {
                            if (visibleItems.get(i) == source.container.getParent()) {
                                itemPosition = i;
                                break;
                            }
                        }
                        if (itemPosition < 0) {
                            CountedCallback.report("Detached reply content");
                            return;
                        }
                        // The container's original state is captured once and reused on later
                        // passes, so restoreLayout gets the values from before the first edit.
                        LinkedHashMap stateMap = snapshot.clipStateTargets;
                        ViewGroup container = source.container;
                        Object stateValue = stateMap.get(container);
                        if (stateValue == null) {
                            stateValue = new ViewStateSnapshot(source);
                            stateMap.put(container, stateValue);
                        }
                        ViewStateSnapshot viewStateSnapshot = (ViewStateSnapshot) stateValue;
                        int totalCount = visibleItems.size();
                        int base = surfaceLayout.actionsContentWidth;
                        // Even split of the actions width, with the remainder going to the first
                        // items. For example, 100 px over 3 items gives 34, 33, 33.
                        int itemWidth = base / totalCount + (itemPosition < base % totalCount ? 1 : 0);
                        float itemDensity = density;
                        ViewGroup child = viewStateSnapshot.childGroup;
                        ViewGroup container2 = viewStateSnapshot.container;
                        // lastLeft holds the icon size, lastTop the label's measured width,
                        // lastRight its measured height, and lastBottom the gap between icon and
                        // label.
                        viewStateSnapshot.lastLeft = iconWidth;
                        ItemViews source2 = viewStateSnapshot.itemState;
                        View label = source2.label;
                        View labelIcon = source2.root;
                        if (label.getVisibility() != View.GONE) {
                            // The label is measured at most as wide as the item's share, with
                            // unspecified height. A GONE label takes no size.
                            label.measure(
                                    View.MeasureSpec.makeMeasureSpec(itemWidth, Integer.MIN_VALUE),
                                    View.MeasureSpec.makeMeasureSpec(0, 0)
                            );
                            viewStateSnapshot.lastTop = label.getMeasuredWidth();
                            viewStateSnapshot.lastRight = label.getMeasuredHeight();
                        } else {
                            viewStateSnapshot.lastTop = 0;
                            viewStateSnapshot.lastRight = 0;
                        }
                        // Container height is icon plus label, plus a 1 dp gap when the label has
                        // height. At density 2 with a 48 px icon and a 28 px label: 48 + 28 + 2 =
                        // 78, with a gap of 2.
                        int totalHeight = viewStateSnapshot.lastLeft + viewStateSnapshot.lastRight + (viewStateSnapshot.lastRight > 0 ? MathUtils.round(itemDensity) : 0);
                        viewStateSnapshot.lastBottom = totalHeight - viewStateSnapshot.lastLeft - viewStateSnapshot.lastRight;
                        ViewGroup.LayoutParams layoutParams3 = container2.getLayoutParams();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutParams3;
                        // Params, padding and icon size are written only when they differ, since
                        // each setLayoutParams requests another layout.
                        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.height != totalHeight || layoutParams.gravity != Gravity.CENTER) {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = totalHeight;
                            layoutParams.gravity = Gravity.CENTER;
                            container2.setLayoutParams(layoutParams);
                        }
                        if (container2.getPaddingLeft() != 0 || container2.getPaddingTop() != 0 || container2.getPaddingRight() != 0 || container2.getPaddingBottom() != 0) {
                            container2.setPadding(0, 0, 0, 0);
                        }
                        ViewGroup.LayoutParams layoutParams4 = labelIcon.getLayoutParams();
                        if (layoutParams4.width != iconWidth || layoutParams4.height != iconWidth) {
                            layoutParams4.width = iconWidth;
                            layoutParams4.height = iconWidth;
                            labelIcon.setLayoutParams(layoutParams4);
                        }
                        // Clipping is turned off on the container and its child group.
                        // restoreLayout puts back the flags saved in the snapshot.
                        if (container2.getClipChildren()) {
                            container2.setClipChildren(false);
                        }
                        if (container2.getClipToPadding()) {
                            container2.setClipToPadding(false);
                        }
                        if (child != null && child.getClipChildren()) {
                            child.setClipChildren(false);
                        }
                        if (child != null && child.getClipToPadding()) {
                            child.setClipToPadding(false);
                        }
                        result.add(viewStateSnapshot);
                    }
                }
            }
            boolean overlayChanged;
            View parentView = hookViews.rootContainer;
            // With no host item views, an overlay covers the actions part, from actionsLeft to the
            // surface's right edge.
            if (hookViews.itemViews.isEmpty() && surfaceLayout != null) {
                int iconAreaStart = surfaceLayout.actionsLeft;
                int iconAreaWidth = surfaceWidth - iconAreaStart;
                View replyOverlay = replyOverlayView;
                if (replyOverlay == null) {
                    ReplyIconStyle iconStyle = hostBinding.iconStyle;
                    View overlay;
                    if (iconStyle != null) {
                        overlay = new ReplyIconView(Objects.requireNonNull(parentView.getContext()), iconStyle, density, darkTheme);
                    } else {
                        overlay = new View(parentView.getContext());
                    }
                    // A clickable view consumes touches even while disabled, so taps on this area
                    // stop here. It is also hidden from accessibility.
                    overlay.setClickable(true);
                    overlay.setEnabled(false);
                    overlay.setImportantForAccessibility(2);
                    replyOverlayView = overlay;
                    FrameLayout bodyFrame = hookViews.bodyFrame;
                    // Inserted just after listContainer in bodyFrame's child order, so it draws
                    // over the list.
                    int idx = bodyFrame.indexOfChild(hookViews.listContainer) + 1;
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(iconAreaWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameLayoutParams.leftMargin = iconAreaStart;
                    bodyFrame.addView(overlay, idx, frameLayoutParams);
                    overlayChanged = true;
                } else {
                    // An existing overlay is kept, with only its style and geometry updated.
                    // overlayChanged records whether the geometry moved.
                    ReplyIconView iconView = replyOverlay instanceof ReplyIconView ? (ReplyIconView) replyOverlay : null;
                    if (iconView != null) {
                        iconView.updateStyle(density, darkTheme);
                    }
                    ViewGroup.LayoutParams layoutParams5 = replyOverlay.getLayoutParams();
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams5;
                    if (layoutParams2.width == iconAreaWidth && layoutParams2.leftMargin == iconAreaStart) {
                        overlayChanged = false;
                    } else {
                        layoutParams2.width = iconAreaWidth;
                        layoutParams2.leftMargin = iconAreaStart;
                        replyOverlay.setLayoutParams(layoutParams2);
                        overlayChanged = true;
                    }
                }
            } else {
                // Host items exist or the surface is unsplit, so any old overlay is removed, which
                // counts as a change.
                View overlay = replyOverlayView;
                if (overlay == null) {
                    overlayChanged = false;
                } else {
                    ViewParent overlayParent = overlay.getParent();
                    ViewGroup parentGroup = overlayParent instanceof ViewGroup ? (ViewGroup) overlayParent : null;
                    if (parentGroup != null) {
                        parentGroup.removeView(overlay);
                    }
                    replyOverlayView = null;
                    overlayChanged = true;
                }
            }
            // Footer height comes from its saved params when they fix one. Otherwise the footer is
            // measured at the input width with unspecified height.
            View footerBase = hookViews.footerLayout;
            int footerContentHeight = snapshot.linearParams.height;
            int footerWidth = surfaceLayout != null ? surfaceLayout.inputWidth : surfaceWidth;
            if (footerContentHeight <= 0) {
                footerBase.measure(
                        View.MeasureSpec.makeMeasureSpec(footerWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, 0)
                );
                footerContentHeight = footerBase.getMeasuredHeight();
            }
            ArrayList<View> shownItems = new ArrayList<>();
            for (Object it9 : hookViews.itemViews) {
                if (((View) it9).getVisibility() != View.GONE) {
                    shownItems.add((View) it9);
                }
            }
            // The tallest of the footer and each shown item. Items are measured at their own share
            // of the actions width unless their saved params fix a height.
            int maxHeight = footerContentHeight;
            int itemIndex = 0;
            for (View view3 : shownItems) {
                if (surfaceLayout == null) {
                    CountedCallback.report("Required value was null.");
                    return;
                }
                int size = shownItems.size();
                int contentWidth = surfaceLayout.actionsContentWidth;
                int measuredWidth = contentWidth / size + (itemIndex < contentWidth % size ? 1 : 0);
                // Saved params are preferred because applyLayout sets each item's current height
                // to match parent, which carries no fixed height.
                ViewGroup.LayoutParams itemParams = (LinearLayout.LayoutParams) snapshot.clipStates.get(view3);
                if (itemParams == null) {
                    itemParams = view3.getLayoutParams();
                }
                int itemHeight = itemParams.height;
                if (itemHeight <= 0) {
                    view3.measure(
                            View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, 0)
                    );
                    itemHeight = view3.getMeasuredHeight();
                }
                maxHeight = Math.max(maxHeight, itemHeight);
                itemIndex++;
            }
            hookViews.bodyFrame.forceLayout();
            View overlayView = replyOverlayView;
            ReplyIconView replyIconView = overlayView instanceof ReplyIconView ? (ReplyIconView) overlayView : null;
            // Second placement, now with the real content height. The overlay's own content height
            // counts too.
            GlassBounds nextPlacement = computePlacement(this, rootView, bars, replyCount, snapshot,
                    Math.max(maxHeight, replyIconView != null ? replyIconView.getContentHeight() : 0));
            // If the content no longer fits, the host layout is restored.
            if (nextPlacement == null) {
                restoreLayout();
                return;
            }
            int height = nextPlacement.height;
            int width = nextPlacement.width;
            // changedA is true when the placement differs from the last one or the overlay moved.
            // changedB also covers any params applyLayout rewrote.
            boolean changedA = !ObjectUtils.equal(placement, nextPlacement) || overlayChanged;
            placement = nextPlacement;
            stripBackgrounds(snapshot);
            boolean changedB = applyLayout(snapshot, Integer.valueOf(width), height, surfaceLayout) || changedA;
            // bodyFrame is measured and laid out at once at the exact size, so the container
            // widths read just below already reflect it in this pass.
            if (hookViews.bodyFrame.isLayoutRequested() || hookViews.bodyFrame.getWidth() != width || hookViews.bodyFrame.getHeight() != height) {
                hookViews.bodyFrame.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                );
                View view14 = hookViews.bodyFrame;
                view14.layout(view14.getLeft(), hookViews.bodyFrame.getTop(), hookViews.bodyFrame.getLeft() + width, hookViews.bodyFrame.getTop() + height);
                changedB = true;
            }
            int inputWidth = surfaceLayout != null ? surfaceLayout.inputWidth : 0;
            int actionsLeft = surfaceLayout != null ? surfaceLayout.actionsLeft : 0;
            boolean glassChanged;
            // The glass shape's edges follow the split: zero and zero for an unsplit surface,
            // otherwise inputWidth and actionsLeft.
            if (glassView.leftEdge == inputWidth && glassView.rightEdge == actionsLeft) {
                glassChanged = changedB;
            } else {
                // The edges must either both be zero or satisfy 0 < inputWidth < actionsLeft.
                // Otherwise Checks.throwIllegalState is called and the pass stops.
                if ((inputWidth != 0 || actionsLeft != 0) && (inputWidth <= 0 || actionsLeft <= inputWidth)) {
                    Checks.throwIllegalState("Failed requirement.");
                    return;
                }
                glassView.leftEdge = inputWidth;
                glassView.rightEdge = actionsLeft;
                glassView.shapeDirty = true;
                glassView.invalidate();
                glassChanged = true;
            }
            // Icons and labels are laid out by hand inside each container: the icon square centred
            // at the top, the label centred below it after the gap. With a 100 px container, a 48
            // px icon and a 40 × 28 px label at gap 2, the icon spans 26..74 and the label 30..70
            // across and 50..78 down.
            for (Object stateObject : collectedStates) {
                ViewStateSnapshot itemState = (ViewStateSnapshot) stateObject;
                Rect iconBounds = itemState.bounds;
                ViewGroup itemContainer = itemState.container;
                int containerWidth = itemContainer.getWidth();
                int stateIconSize = itemState.lastLeft;
                int iconLeft = (containerWidth - stateIconSize) / 2;
                ItemViews itemViews = itemState.itemState;
                itemViews.root.layout(iconLeft, 0, iconLeft + stateIconSize, stateIconSize);
                int labelWidth = itemState.lastTop;
                int labelLeft = (itemContainer.getWidth() - labelWidth) / 2;
                View label = itemViews.label;
                int labelTop = itemState.lastLeft + itemState.lastBottom;
                label.layout(labelLeft, labelTop, labelWidth + labelLeft, itemState.lastRight + labelTop);
                View iconView = itemViews.icon;
                // When the root wraps a separate icon view, translation moves the icon to the
                // centre of an icon-sized square at childGroup's origin. Its position is read in
                // childGroup's coordinates first.
                if (iconView != itemViews.root) {
                    ViewGroup childGroup = itemState.childGroup;
                    if (childGroup != null) {
                        // Only center the icon when it sits within 32 levels below childGroup.
                        boolean reached = true;
                        int depth = 32;
                        View current = iconView;
                        while (current != childGroup) {
                            if (depth-- == 0) {
                                reached = false;
                                break;
                            }
                            ViewParent parent = current.getParent();
                            current = parent instanceof View ? (View) parent : null;
                            if (current == null) {
                                reached = false;
                                break;
                            }
                        }
                        if (reached) {
                            iconBounds.set(iconView.getScrollX(), iconView.getScrollY(), iconView.getScrollX(), iconView.getScrollY());
                            childGroup.offsetDescendantRectToMyCoords(iconView, iconBounds);
                            iconBounds.offset(-childGroup.getScrollX(), -childGroup.getScrollY());
                            iconView.setTranslationX(((itemState.lastLeft - iconView.getWidth()) / 2.0f) - iconBounds.left);
                            iconView.setTranslationY(((itemState.lastLeft - iconView.getHeight()) / 2.0f) - iconBounds.top);
                        }
                    }
                }
            }
            // The host's input container is fetched by reflection from innerView. It is used only
            // when it lies within 12 levels below innerView.
            Method overlayContainerMethod = hostBinding.overlayContainerMethod;
            Object invoke2 = overlayContainerMethod.invoke(innerView);
            ViewGroup inputParent = invoke2 instanceof ViewGroup ? (ViewGroup) invoke2 : null;
            if (inputParent != null) {
                // The container is only used when it lies within 12 levels below innerView.
                boolean inside = false;
                ViewParent parent5 = inputParent.getParent();
                for (int i = 0; i < 12; i++) {
                    if (parent5 == innerView) {
                        inside = true;
                        break;
                    }
                    parent5 = parent5 != null ? parent5.getParent() : null;
                }
                if (!inside) {
                    inputParent = null;
                }
            }
            // A different container swaps the padding target, and the old target gets its padding
            // back first.
            PaddingTarget paddingTarget2 = paddingTarget;
            if ((paddingTarget2 != null ? paddingTarget2.container : null) != inputParent) {
                if (paddingTarget2 != null) {
                    paddingTarget2.restore();
                }
                paddingTarget = inputParent != null ? new PaddingTarget(inputParent) : null;
            }
            PaddingTarget activeTarget = paddingTarget;
            boolean paddingChanged;
            if (activeTarget == null) {
                paddingChanged = false;
            } else {
                ViewGroup paddedGroup = activeTarget.container;
                int basePadding = activeTarget.basePadding;
                int rootHeight = hookViews.rootContainer.getHeight();
                int glassTop = nextPlacement.top;
                // Bottom padding is 8 dp plus the distance from the glass top to rootContainer's
                // bottom, and never less than the original. At density 2 with a 2000 px root and a
                // glass top at 1800: 16 + 200 = 216.
                int bottomPadding = Math.max(basePadding, MathUtils.round(8.0f * density) + (rootHeight - glassTop));
                if (paddedGroup.getPaddingBottom() != bottomPadding) {
                    paddedGroup.setPadding(paddedGroup.getPaddingLeft(), paddedGroup.getPaddingTop(), paddedGroup.getPaddingRight(), bottomPadding);
                    paddingChanged = true;
                } else {
                    paddingChanged = false;
                }
                // Clipping to padding is turned off so content can still draw inside the padded
                // band. That also counts as a change.
                if (paddedGroup.getClipToPadding()) {
                    paddedGroup.setClipToPadding(false);
                    paddingChanged = true;
                }
            }
            // A glass that was hidden, a moved shape or new padding all lead to one
            // content-version bump.
            boolean needsRefresh = paddingChanged || glassChanged;
            if (glassView.getVisibility() != View.VISIBLE) {
                glassView.setVisibility(View.VISIBLE);
                needsRefresh = true;
            }
            if (needsRefresh) {
                hideGlass();
            }
        }
        // If the host put a background back on any stripped view, all of them are stripped again,
        // saving the new background, and the theme is re-read.
        for (View view : hiddenBackgroundViews) {
            if (view.getBackground() != null) {
                stripBackgrounds(snapshot);
                syncTheme();
                hideGlass();
                break;
            }
        }
        // With blur active, innerView gets a hardware layer once, and only if it had no layer. The
        // flag lets restoreLayout undo just this change.
        if (settings.isBlurActive() && !hardwareLayerSet && hookViews.innerView.getLayerType() == 0) {
            hookViews.innerView.setLayerType(2, null);
            hardwareLayerSet = true;
        }
        // Moves bodyFrame so its top-left lands on the placement: vertically through
        // contentFrame's translation, horizontally through bodyFrame's. Only the change in offset
        // is added. For example, with a placement top of 1800, bodyFrame laid out at 1770 and a
        // previous offset of 20, the target is 30 and the translation grows by 10.
        Rect rect1 = pillBounds;
        GlassBounds currentPlacement = placement;
        if (currentPlacement != null) {
            View bodyFrame = hookViews.bodyFrame;
            ViewGroup rootGroup = hookViews.rootContainer;
            // bodyFrame must sit within 32 levels below rootContainer.
            int depth = 32;
            View current = bodyFrame;
            boolean reachable = true;
            while (current != rootGroup) {
                if (depth-- == 0) {
                    reachable = false;
                    break;
                }
                ViewParent parentTwo = current.getParent();
                current = parentTwo instanceof View ? (View) parentTwo : null;
                if (current == null) {
                    reachable = false;
                    break;
                }
            }
            if (reachable) {
                rect1.set(bodyFrame.getScrollX(), bodyFrame.getScrollY(), bodyFrame.getScrollX(), bodyFrame.getScrollY());
                rootGroup.offsetDescendantRectToMyCoords(bodyFrame, rect1);
                rect1.offset(-rootGroup.getScrollX(), -rootGroup.getScrollY());
                float targetOffsetY = currentPlacement.top - rect1.top;
                float targetOffsetX = currentPlacement.left - rect1.left;
                if (targetOffsetY != offsetY) {
                    View contentFrame2 = hookViews.contentFrame;
                    float translationY = contentFrame2.getTranslationY();
                    contentFrame2.setTranslationY(targetOffsetY - offsetY + translationY);
                    offsetY = targetOffsetY;
                    hideGlass();
                }
                if (targetOffsetX != offsetX) {
                    View bodyFrame2 = hookViews.bodyFrame;
                    float translationX = bodyFrame2.getTranslationX();
                    bodyFrame2.setTranslationX(targetOffsetX - offsetX + translationX);
                    offsetX = targetOffsetX;
                    hideGlass();
                }
            } else {
                // bodyFrame is no longer within 32 levels below rootContainer, so the hook
                // detaches and runs the fallback.
                detach();
                fallback.invoke();
            }
        }
        // The glass alpha follows listContainer's alpha, so fades applied to the list apply to the
        // glass too.
        glassView.setAlphaValue(hookViews.listContainer.getAlpha());
        ViewHierarchyValidator views = hookViews;
        // Press highlight. The first pressed reply item wins, then the footer, then the list
        // itself.
        if (settings.liquidGlassEnabled) {
            View pressedView = null;
            for (Object it11 : views.itemViews) {
                if (((View) it11).isPressed()) {
                    pressedView = (View) it11;
                    break;
                }
            }
            if (pressedView == null) {
                View footer = views.footerLayout;
                if (!footer.isPressed()) {
                    footer = null;
                }
                pressedView = footer;
                if (pressedView == null) {
                    View list = views.listContainer;
                    pressedView = list.isPressed() ? list : null;
                }
            }
            boolean pressed = pressedView != null;
            // For the list itself the centre is half its width. For a child it is the child's
            // centre shifted by the list's left.
            if (pressedView != null) {
                View listView = views.listContainer;
                if (pressedView == listView) {
                    pressCenterX = listView.getWidth() / 2.0f;
                } else {
                    pressCenterX = listView.getLeft() + pressedView.getLeft() + (pressedView.getWidth() / 2.0f);
                }
            }
            // A new animator starts only when the pressed state flips. The previous one is
            // cancelled first, so only one runs.
            if (pressHighlighted != pressed) {
                pressHighlighted = pressed;
                ValueAnimator previousAnimator = highlightAnimator;
                if (previousAnimator != null) {
                    previousAnimator.cancel();
                }
                // Animates from the current progress, so a release during the press animation
                // reverses from where it is. It takes 180 ms towards 1 when pressed and 320 ms
                // back to 0.
                ValueAnimator animator = ValueAnimator.ofFloat(highlightProgress, pressed ? 1.0f : 0.0f);
                animator.setDuration(pressed ? 180L : 320L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new GlassAnimationUpdater(1, this));
                // With animators disabled system-wide, end() jumps straight to the final value.
                if (ValueAnimator.areAnimatorsEnabled()) {
                    animator.start();
                } else {
                    animator.end();
                }
                highlightAnimator = animator;
            }
        }
        // While blur is active and the glass is shown, a wrapperView that is dirty bumps the glass
        // content version.
        if (settings.isBlurActive() && glassView.getVisibility() == View.VISIBLE && hookViews.wrapperView.isDirty()) {
            glassView.bumpContentVersion();
        }
    }

    /**
     * Reads the host theme by reflection with the same dark test as the constructor. Only a change
     * is pushed, to the glass and to a ReplyIconView overlay.
     */
    public final void syncTheme() throws IllegalAccessException, InvocationTargetException {
        int theme = ((Integer) hostBinding.themeMethod.invoke(hostBinding.themeReceiver)).intValue();
        boolean dark = theme == 1 || theme == 4;
        if (dark != darkTheme) {
            darkTheme = dark;
            glassView.setTheme(dark);
            View overlay = replyOverlayView;
            ReplyIconView iconView = overlay instanceof ReplyIconView ? (ReplyIconView) overlay : null;
            if (iconView != null) {
                iconView.setTheme(darkTheme);
            }
        }
    }

    /**
     * Counts the non-GONE host reply items. With no host items it returns the size of
     * ReplyIconStyle.items instead.
     */
    public final int countVisibleReplies() {
        if (hookViews.itemViews.isEmpty()) {
            return ReplyIconStyle.items.size();
        }
        Collection collection = hookViews.itemViews;
        if (collection.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (Object obj : collection) {
            if (((View) obj).getVisibility() == View.GONE) {
                continue;
            }
            count++;
            // The count only goes negative on int overflow, which is reported through ArrayUtils.
            if (count < 0) {
                ArrayUtils.throwCountOverflow();
                return -1;
            }
        }
        return count;
    }

    /**
     * Static and reads its inputs from the hook: window positions, anchorBounds.top, density,
     * target and settings. It returns null when sizes are not positive, density is not finite and
     * positive, replyCount is negative, the usable width is below the minimum, or no width or
     * vertical placement can be picked.
     */
    public static final GlassBounds computePlacement(PostReplyLiquidGlassHook hook, View rootView, Insets bars, int replyCount, ViewLayoutSnapshot snapshot, int footerContentHeight) {
        ViewHierarchyValidator hookBinding = hook.hookViews;
        int width = hookBinding.rootContainer.getWidth();
        int height = hookBinding.rootContainer.getHeight();
        int windowLeft = hook.windowLocation[0];
        int windowTop = hook.windowLocation[1];
        int rootLeft = hook.rootLocation[0];
        int rootRight = rootView.getWidth() + rootLeft;
        int rootTop = hook.rootLocation[1];
        int rootBottom = rootView.getHeight() + rootTop;
        int insetLeft = bars != null ? bars.left : 0;
        int insetRight = bars != null ? bars.right : 0;
        // Bottom clearance is the larger of the bottom system bar inset and the target's provided
        // height.
        int bottomBarHeight = Math.max(bars != null ? bars.bottom : 0, ((Number) hook.target.provide()).intValue());
        int top = hook.anchorBounds.top;
        float density = hook.density;
        BottomTabLiquidGlassConfig settings = hook.settings;
        int snapshotHeight = snapshot.height;
        if (width <= 0 || height <= 0 || !(Math.abs(density) <= Float.MAX_VALUE) || density <= 0f || replyCount < 0) {
            return null;
        }
        // Width of rootContainer covered on the left: the root's window left plus the left inset,
        // minus rootContainer's window left, clamped to 0..width. For example, with the root at 0,
        // a 60 px inset and the container at 0, it is 60.
        int leftOffset = MathUtils.clamp(rootLeft + insetLeft - windowLeft, 0, width);
        // Same on the right: how far rootContainer reaches past the root's right edge less its
        // right inset, clamped to 0..width.
        int rightOffset = MathUtils.clamp(windowLeft + width - (rootRight - insetRight), 0, width);
        int availableWidth = width - leftOffset - rightOffset;
        // Without replies the minimum is 96 dp. With replies it is raised until both the input
        // part (0.618) and the actions part (0.382) of the split fit, plus an 8 dp gap.
        int minWidth = MathUtils.round(96f * density);
        if (replyCount > 0) {
            int iconsWidth = MathUtils.round(density * 24f) * replyCount;
            int actionsWidth = MathUtils.round(4f * density) * 2 + iconsWidth;
            minWidth = MathUtils.round(8f * density) + (int) (float) Math.ceil(Math.max(minWidth / 0.618F, actionsWidth / 0.38200003F));
        }
        if (availableWidth < minWidth) {
            return null;
        }
        // The preferred width leaves 24 dp on each side. pickWidth works with the minimum, the
        // available width and the user's width adjustment.
        Integer pickedWidth = GlassBounds.pickWidth(availableWidth - MathUtils.round(density * 24f) * 2, minWidth, availableWidth, settings.replyWidthAdjustment);
        if (pickedWidth == null) {
            return null;
        }
        int glassWidth = pickedWidth;
        float minHeight = 36f * density;
        int minHeightPx = MathUtils.round(minHeight);
        float edge = 3f * density;
        // Vertical placement uses rootContainer's height, its window bottom, the root bottom and
        // the bottom clearance. The preferred height is at least 36 dp, the snapshot height, and
        // the content plus 3 dp above and below. The minimum height ignores the snapshot. The
        // anchor top is passed as well.
        Placement pickPlacement = GlassBounds.placementFor(height, windowTop + height, rootBottom, bottomBarHeight,
                Math.max(minHeightPx, Math.max(snapshotHeight, MathUtils.round(edge) * 2 + footerContentHeight)),
                Math.max(MathUtils.round(minHeight), MathUtils.round(edge) * 2 + footerContentHeight),
                density, settings, top);
        if (pickPlacement == null) {
            return null;
        }
        // Centred in the usable band. For example, 1080 wide with offsets 60 and 0 and a 900 px
        // glass gives a left of (1020 − 900) / 2 + 60 = 120.
        return new GlassBounds(((availableWidth - glassWidth) / 2) + leftOffset, pickPlacement.top, glassWidth, pickPlacement.height);
    }

    /**
     * Clears the backgrounds of the hidden-background views, saving each one in the snapshot, and
     * turns off clipping on clipViewGroups. Views with no background and groups already unclipped
     * are left alone.
     */
    public final void stripBackgrounds(ViewLayoutSnapshot snapshot) {
        for (View view : this.hiddenBackgroundViews) {
            if (view.getBackground() != null) {
                // put replaces an earlier entry, so the latest host background is the one
                // restoreLayout gives back.
                snapshot.backgrounds.put(view, view.getBackground());
                view.setBackground(null);
            }
        }
        for (ViewGroup viewGroup : this.clipViewGroups) {
            if (viewGroup.getClipChildren()) {
                viewGroup.setClipChildren(false);
            }
            if (viewGroup.getClipToPadding()) {
                viewGroup.setClipToPadding(false);
            }
        }
    }

    /**
     * Rewrites bodyFrame, listContainer, footer and item params for the glass and returns whether
     * anything changed. A null width leaves bodyFrame's width alone, as attach does. A null
     * surfaceLayout skips the per-item widths.
     */
    public final boolean applyLayout(ViewLayoutSnapshot snapshot, Integer width, int height, SurfaceLayout surfaceLayout) {
        LinearLayout footerLayout = hookViews.footerLayout;
        LinearLayout listContainer = hookViews.listContainer;
        View bodyFrame = hookViews.bodyFrame;
        boolean changed = false;
        ViewGroup.LayoutParams layoutParams = bodyFrame.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        // bodyFrame's params are written only when width, height or horizontal centring differ, so
        // an unchanged frame requests no layout.
        if ((width != null && layoutParams2.width != width.intValue()) || layoutParams2.height != height || layoutParams2.gravity != Gravity.CENTER_HORIZONTAL) {
            if (width != null) {
                layoutParams2.width = width.intValue();
            }
            layoutParams2.height = height;
            layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
            bodyFrame.setLayoutParams(layoutParams2);
            changed = true;
        }
        ViewGroup.LayoutParams layoutParams3 = listContainer.getLayoutParams();
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams3;
        if (layoutParams4.width != ViewGroup.LayoutParams.MATCH_PARENT || layoutParams4.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams4.height = ViewGroup.LayoutParams.MATCH_PARENT;
            listContainer.setLayoutParams(layoutParams4);
            changed = true;
        }
        // With replies, listContainer keeps 4 dp of right padding and the footer a right margin of
        // 8 dp plus that padding. At density 2 that is 8 px of padding and a 24 px margin.
        boolean hasReplyRail = countVisibleReplies() > 0;
        int rightPadding = hasReplyRail ? MathUtils.round(4f * density) : 0;
        if (listContainer.getPaddingLeft() != 0 || listContainer.getPaddingRight() != rightPadding || listContainer.getPaddingTop() != 0 || listContainer.getPaddingBottom() != 0) {
            listContainer.setPadding(0, 0, rightPadding, 0);
            changed = true;
        }
        // Keeps the horizontal part of each gravity and replaces only the vertical part with
        // centre. For example, START|TOP becomes START|CENTER_VERTICAL.
        for (LinearLayout layout : new LinearLayout[]{listContainer, footerLayout}) {
            if ((layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.CENTER_VERTICAL) {
                // Only the vertical gravity is replaced.
                layout.setGravity((layout.getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK) | Gravity.CENTER_VERTICAL);
                changed = true;
            }
        }
        ViewGroup.LayoutParams layoutParams5 = footerLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) layoutParams5;
        // The footer's width is the input width when the surface is split, otherwise the width
        // passed in, and it takes no weight.
        int rightMargin = hasReplyRail ? MathUtils.round(8f * density) + rightPadding : 0;
        Integer width2 = surfaceLayout != null ? Integer.valueOf(surfaceLayout.inputWidth) : width;
        boolean footerChanged = (layoutParams6.leftMargin != 0 || layoutParams6.rightMargin != rightMargin || layoutParams6.height != -1 || (width2 != null && (layoutParams6.width != width2.intValue() || layoutParams6.weight != 0f)));
        if (footerChanged) {
            if (width2 != null) {
                layoutParams6.width = width2.intValue();
                layoutParams6.weight = 0f;
            }
            layoutParams6.leftMargin = 0;
            layoutParams6.rightMargin = rightMargin;
            layoutParams6.height = -1;
            footerLayout.setLayoutParams(layoutParams6);
            changed = true;
        }
        // Only items that are not GONE take a share of the actions width.
        if (surfaceLayout != null) {
            ArrayList<View> result = new ArrayList<>();
            for (Object obj : this.hookViews.itemViews) {
                if (((View) obj).getVisibility() != View.GONE) {
                    result.add((View) obj);
                }
            }
            int i = 0;
            for (View view : result) {
                ViewGroup.LayoutParams layoutParams7 = view.getLayoutParams();
                LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) layoutParams7;
                LinkedHashMap savedParams = snapshot.clipStates;
                // Each item's original params are copied on first touch only. restoreLayout puts
                // that copy back.
                if (savedParams.get(view) == null) {
                    savedParams.put(view, new LinearLayout.LayoutParams(layoutParams8));
                }
                int size = result.size();
                int contentWidth = surfaceLayout.actionsContentWidth;
                // Same remainder-first split as in updateGlassPlacement, so measured widths and
                // params agree.
                int itemWidth = contentWidth / size + (i < contentWidth % size ? 1 : 0);
                if (layoutParams8.width != itemWidth || layoutParams8.weight != 0f || layoutParams8.gravity != Gravity.CENTER_VERTICAL || layoutParams8.height != -1 || layoutParams8.leftMargin != 0 || layoutParams8.rightMargin != 0 || layoutParams8.topMargin != 0 || layoutParams8.bottomMargin != 0) {
                    layoutParams8.width = itemWidth;
                    layoutParams8.height = -1;
                    layoutParams8.weight = 0f;
                    layoutParams8.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams8.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams8);
                    changed = true;
                }
                i++;
            }
        }
        // The footer gets 16 dp left and 12 dp right padding, with top and bottom left as they
        // are. A padding change returns true directly.
        int padLeft = MathUtils.round(16f * density);
        int padRight = MathUtils.round(12f * density);
        if (footerLayout.getPaddingLeft() != padLeft || footerLayout.getPaddingRight() != padRight) {
            footerLayout.setPadding(padLeft, footerLayout.getPaddingTop(), padRight, footerLayout.getPaddingBottom());
            return true;
        }
        return changed;
    }

    /**
     * Each global layout rebuilds overlayViews from rootContainer's direct children that are
     * instances of overlayClass, then forces a full recompute.
     */
    @Override
    public final void onGlobalLayout() {
        LiquidGlassView liquidGlassView = glassView;
        if (detached || liquidGlassView.capturing) {
            return;
        }
        ArrayList<View> list = hookViews.overlayViews;
        list.clear();
        ViewGroup viewGroup = hookViews.rootContainer;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (hookViews.overlayClass.isInstance(childAt)) {
                list.add(childAt);
            }
        }
        layoutDirty = true;
        updateSafely();
    }

    /**
     * Runs before every frame. Returning true lets the frame draw. Without layoutDirty only the
     * cheaper tail of the update runs.
     */
    @Override
    public final boolean onPreDraw() {
        updateSafely();
        return true;
    }

    /**
     * Registered only when blur is active. A scroll while a snapshot exists and the glass is shown
     * bumps its content version.
     */
    @Override
    public final void onScrollChanged() {
        LiquidGlassView liquidGlassView = glassView;
        if (detached || liquidGlassView.capturing || this.layoutSnapshot == null) {
            return;
        }
        if (liquidGlassView.isShown()) {
            hideGlass();
        }
    }

    /**
     * Does no placement itself. It marks the layout dirty and invalidates, so the next pre-draw
     * pass recomputes.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        layoutDirty = true;
        hookViews.rootContainer.invalidate();
    }
}
