/*
 * Animates a spring-driven highlight over a row of tabs and a glass view behind them. selectTab
 * clamps the requested index and computes that tab's position. It then either snaps the springs
 * there or sets spring targets and starts a Choreographer frame loop. updateViews reads the
 * current spring values and writes scale, translation and pivot to the glass view, the tab row and
 * the highlight view, kept within the bounds rect. Views are held weakly, so methods that need one
 * return early once it has been collected. startFrameLoop and stopFrameLoop keep
 * frameCallbackPosted in step with the posted callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Choreographer;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class TabSpringAnimator {
    public static final float TAB_ANIMATION_VELOCITY_SCALE = 0.075f;
    public static final float TAB_OUTSET_AMOUNT = 4.0f;
    public static final float TAB_VELOCITY_INDENT = 0.025f;
    /**
     * Weak references let the views be collected while this animator still exists.
     */
    public final WeakReference<TabHighlightView> hostRef;
    public final WeakReference<ViewGroup> groupRef;
    public final WeakReference<LiquidGlassView> pagerRef;
    public long lastUpdateTime;
    public RowTransform tabMetrics;
    public float startX;
    public float startOffset;
    public float dragOffset;
    public float flingVelocity;
    public float pivotY;
    public float scale;
    public int touchSlop;
    public int selectedIndex;
    public boolean isDragging;
    public boolean disabled;
    public float density;
    public float minWidth;
    public float indicatorWidth;
    public final Rect bounds;
    public float edgePadding;
    public VelocityTracker velocityTracker;
    public final Physics physics;
    public final SpringAnimator springState;
    public final Choreographer choreographer;
    public final SpringFrameCallback frameCallback;
    public boolean frameCallbackPosted;
    public long frameTime;

    public TabSpringAnimator(TabHighlightView view, ViewGroup group, LiquidGlassView glassView, BottomTabLiquidGlassConfig config) {
        this.hostRef = new WeakReference<>(view);
        this.groupRef = new WeakReference<>(group);
        this.pagerRef = new WeakReference<>(glassView);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        Resources resources = view.getResources();
        resources.getClass();
        // density is densityDpi / 160. For example, 480 dpi gives 3.0, so edgePadding is 4 dp = 12
        // px.
        float f = resources.getConfiguration().densityDpi / 160.0f;
        this.density = f;
        this.edgePadding = f * 4.0f;
        this.bounds = new Rect();
        this.springState = new SpringAnimator(config.liquidGlassEnabled);
        this.physics = new Physics(4, this);
        this.choreographer = Choreographer.getInstance();
        this.scale = 1.0f;
        this.frameCallback = new SpringFrameCallback(this);
    }

    public final void selectTab(int i, boolean immediate) {
        TabHighlightView host;
        boolean selectionChanged;
        if (this.disabled) {
            return;
        }
        ViewGroup group = this.groupRef.get();
        if (group == null || (host = this.hostRef.get()) == null) {
            return;
        }
        // Nothing happens until indicatorWidth is positive and the row has children. The index is
        // then clamped, so 7 with 5 children becomes 4.
        if (group.getChildCount() == 0 || this.indicatorWidth <= 0.0f) {
            return;
        }
        int childCount = group.getChildCount();
        int index = MathUtils.clamp(i, 0, childCount - 1);
        host.setSelectedTabIndex(index);
        float tabCenterX = getTabCenterX(group, index);
        // Reselecting the same index still counts as a change when the spring target is more than
        // 0.1 px from the tab's position, for example after the tabs moved in layout.
        if (this.selectedIndex != index) {
            selectionChanged = true;
        } else {
            selectionChanged = Math.abs(this.springState.xSpring.target - tabCenterX) > 0.1f;
        }
        this.selectedIndex = index;
        // When the caller asks for an immediate move, or system animations are off, the frame loop
        // stops and the springs jump straight to the tab.
        if (immediate || !ValueAnimator.areAnimatorsEnabled()) {
            stopFrameLoop();
            this.springState.setOffset(tabCenterX);
            updateViews();
            return;
        }
        if (selectionChanged) {
            boolean dragging = this.isDragging;
            SpringAnimator animator = this.springState;
            animator.xSpring.target = tabCenterX;
            // While dragging, only the x target moves. Otherwise the velocity target goes to 0,
            // and in the vertical case the lift, scale and alpha springs also get new targets
            // before settle runs.
            animator.enabled = dragging;
            if (!dragging) {
                animator.velocitySpring.target = 0.0f;
            }
            if (!dragging) {
                animator.active = false;
                boolean vertical = animator.vertical;
                if (vertical) {
                    animator.ySpring.target = 1.0f;
                    animator.scaleSpring.target = 1.3928572f;
                    animator.alphaSpring.target = 1.3928572f;
                }
                animator.active = vertical;
                animator.settle();
            }
            startFrameLoop();
        }
    }

    public final void updateViews() {
        ViewGroup group;
        TabHighlightView host = this.hostRef.get();
        if (host == null) {
            return;
        }
        LiquidGlassView liquidGlassView = this.pagerRef.get();
        if (liquidGlassView == null || (group = this.groupRef.get()) == null) {
            return;
        }
        RowTransform rowTransform = this.tabMetrics;
        if (rowTransform == null) {
            return;
        }
        float rowTranslationX = rowTransform.translationX;
        // The lift is 16 dp, taken as a fraction of the glass width. For example, density 3 and
        // width 960 give 48 / 960 = 0.05, so a full lift scales to 1.05. The width is floored at 1
        // to avoid dividing by zero.
        float liftPx = 16.0f * this.density;
        int width = liquidGlassView.getWidth();
        if (width < 1) {
            width = 1;
        }
        float liftFraction = liftPx / ((float) width);
        SpringAnimator anim = this.springState;
        ScrollAnimator ySpring = anim.ySpring;
        ScrollAnimator velocitySpring = anim.velocitySpring;
        ScrollAnimator xSpring = anim.xSpring;
        float liftScale = 1.0f + MathUtils.clamp(ySpring.value, 0.0f, 1.0f) * liftFraction;
        float top = liquidGlassView.getTop();
        float height = liquidGlassView.getHeight();
        float translationY = liquidGlassView.getTranslationY();
        Rect rect = this.bounds;
        // fitScale is the smaller of the two results from maxScaleWithin: one for the horizontal
        // extent and one for the vertical extent against bounds.
        float fitScale = Math.min(TabGlassUtils.maxScaleWithin(liftScale, liquidGlassView.getLeft(), liquidGlassView.getWidth(), rect.left, rect.right), TabGlassUtils.maxScaleWithin(liftScale, translationY + top, height, rect.top, rect.bottom));
        float snapOffset = anim.snapSpring.value;
        int glassWidth = liquidGlassView.getWidth();
        // The snap spring is taken relative to the glass width and clamped to [-1, 1]. Its sign
        // picks the side of the 4 dp outset, and its magnitude feeds the easing below.
        float snapFraction = MathUtils.clamp(snapOffset / ((float) (glassWidth >= 1 ? glassWidth : 1)), -1.0f, 1.0f);
        float outset = TAB_OUTSET_AMOUNT * this.density;
        float signedOutset = Math.signum(snapFraction) * outset;
        float easing = Math.abs(snapFraction);
        if (!(easing <= 0.0f) && !(easing >= 1.0f)) {
            // Invert the cubic curve by bisection, then apply smoothstep to the result
            float low = 0.0f;
            float high = 1.0f;
            // The curve t³ + 1.74 t² (1 − t) rises from 0 to 1 on [0, 1], so bisection finds the t
            // where it equals easing; 16 halvings pin t to within 1/65536. Values of exactly 0 or
            // 1 skip this and are used as they are.
            for (int i = 0; i < 16; i++) {
                float mid = (low + high) * 0.5f;
                if (mid * mid * mid + (1.0f - mid) * 1.74f * mid * mid < easing) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            float t = (low + high) * 0.5f;
            easing = (3.0f - t * 2.0f) * t * t;
        }
        float shift = easing * signedOutset;
        float glassTranslationX = TabGlassUtils.clampTranslation(liquidGlassView.getLeft() + shift, liquidGlassView.getWidth(), rect.left, rect.width(), fitScale) - liquidGlassView.getLeft();
        liquidGlassView.setScaleX(fitScale);
        liquidGlassView.setScaleY(fitScale);
        liquidGlassView.setTranslationX(glassTranslationX);
        // At scale 1 the row uses its own pivot. Otherwise the pivot is the glass center in
        // row-local coordinates (minus startX and the row translation), so the row scales about
        // the same point as the glass.
        float left = fitScale == 1.0f ? rowTransform.pivotX : ((liquidGlassView.getLeft() + (liquidGlassView.getWidth() / 2.0f)) - this.startX) - rowTranslationX;
        group.setPivotX(left);
        group.setPivotY(fitScale == 1.0f ? rowTransform.pivotY : this.pivotY);
        group.setScaleX(rowTransform.scaleX * fitScale);
        group.setScaleY(rowTransform.scaleY * fitScale);
        group.setTranslationX(rowTranslationX + glassTranslationX);
        float progress = MathUtils.clamp(ySpring.value, 0.0f, 1.0f);
        float tabCenterX = xSpring.value - getTabCenterX(group, 0);
        float topInset = anim.jitterSpring.value;
        // The indicator position is measured from the first tab, moved to its center and shifted
        // with the glass. The jitter value is floored at 0.
        liquidGlassView.setOffsetAndAngle(progress, tabCenterX + (this.indicatorWidth / 2.0f) + glassTranslationX, topInset < 0.0f ? 0.0f : topInset);
        float availableWidth = (rect.width() - (this.edgePadding * 2.0f));
        float minTabWidth = this.minWidth;
        if (availableWidth < minTabWidth) {
            availableWidth = minTabWidth;
        }
        // velocitySpring × 0.075 is clamped to ±0.2, so the divisor stays in [0.8, 1.2]. For
        // example, a velocity of 2 gives 0.15, a divisor of 0.85, and a horizontal stretch of
        // about 1.18 times scaleSpring.
        float velocity = 1.0f - MathUtils.clamp(velocitySpring.value * TAB_ANIMATION_VELOCITY_SCALE, -0.2f, 0.2f);
        float targetScaleX = anim.scaleSpring.value / velocity;
        float currentMinWidth = this.minWidth;
        // scaleX is clamped to [0.01, availableWidth / minWidth], so the highlight never grows
        // wider than the padded bounds. A non-finite target (Math.abs of NaN fails the test) or a
        // minWidth of 0 or less gives 1.
        float scaleX = Math.abs(targetScaleX) <= Float.MAX_VALUE && !(currentMinWidth <= 0.0f) && !(availableWidth < currentMinWidth) ? MathUtils.clamp(targetScaleX, 0.01f, availableWidth / currentMinWidth) : 1.0f;
        host.setScaleX(scaleX);
        // The vertical factor uses 0.025 and multiplies instead of dividing, so motion that
        // stretches the highlight horizontally flattens it vertically.
        float velocity2 = 1.0f - MathUtils.clamp(velocitySpring.value * TAB_VELOCITY_INDENT, -0.2f, 0.2f);
        float targetScaleY = anim.alphaSpring.value * velocity2;
        float hostTopBase = host.getTop();
        float hostHeight = host.getHeight();
        float hostTranslationY = host.getTranslationY();
        float hostTop = hostTranslationY + hostTopBase;
        float scaleY;
        // The vertical limit lets the highlight grow evenly about its center until it reaches the
        // nearer edge of bounds. For example, height 40 with 10 px of room gives a maximum of 1 +
        // 20 / 40 = 1.5. A highlight outside bounds, or with zero height, stays at 1.
        if (Math.abs(targetScaleY) <= Float.MAX_VALUE && !(hostHeight <= 0.0f) && !(hostTop < rect.top) && !(hostTop + hostHeight > rect.bottom)) {
            float room = Math.min(hostTop - rect.top, rect.bottom - hostTop - hostHeight);
            scaleY = MathUtils.clamp(targetScaleY, 0.01f, (room < 0.0f ? 0.0f : room) * 2.0f / hostHeight + 1.0f);
        } else {
            scaleY = 1.0f;
        }
        host.setScaleY(scaleY);
        float hostTranslationX = TabGlassUtils.clampTranslation(xSpring.value + glassTranslationX, this.minWidth, this.edgePadding + rect.left, availableWidth, host.getScaleX());
        host.setTranslationX(hostTranslationX);
        float progress2 = MathUtils.clamp(ySpring.value, 0.0f, 1.0f);
        float currentPivotY = this.pivotY;
        float previousProgress = host.progress;
        // The highlight's fields are written only when one of them changed. Crossing between zero
        // and positive progress also updates its sensor registration. The invalidate call after
        // this block runs on every update.
        if (previousProgress != progress2 || host.scale != fitScale || host.offset != currentPivotY) {
            boolean crossedZero = (previousProgress > 0.0f) != (progress2 > 0.0f);
            host.progress = progress2;
            host.scale = fitScale;
            host.offset = currentPivotY;
            if (crossedZero) {
                host.updateSensorRegistration();
            }
            host.invalidate();
        }
        host.invalidate();
    }

    public final void resetState() {
        stopFrameLoop();
        this.isDragging = false;
        this.disabled = false;
        VelocityTracker velocityTracker = this.velocityTracker;
        // The tracker is recycled and the field is cleared, so the recycled instance is not used
        // again.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        this.velocityTracker = null;
        ViewGroup group = this.groupRef.get();
        if (group == null) {
            return;
        }
        int childCount = group.getChildCount();
        int selectedChildIndex = -1;
        // The first selected child wins. If no child is selected, the previous selectedIndex is
        // kept, and the springs snap to that tab.
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child != null && child.isSelected()) {
                selectedChildIndex = i;
                break;
            }
        }
        if (selectedChildIndex >= 0) {
            this.selectedIndex = selectedChildIndex;
        }
        float centerX = getTabCenterX(group, this.selectedIndex);
        this.springState.setOffset(centerX);
        updateViews();
    }

    public final void startFrameLoop() {
        if (!ValueAnimator.areAnimatorsEnabled()) {
            stopFrameLoop();
            // With animations off, the springs jump straight to the current x target instead of
            // posting frames.
            this.springState.setOffset(this.springState.xSpring.target);
            updateViews();
        } else {
            SpringAnimator springState = this.springState;
            // frameCallbackPosted prevents a second post while one is pending, and nothing is
            // posted when the springs are at rest.
            if (this.frameCallbackPosted || !springState.isAnimating()) {
                return;
            }
            this.frameCallbackPosted = true;
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }

    public final void stopFrameLoop() {
        if (this.frameCallbackPosted) {
            this.choreographer.removeFrameCallback(this.frameCallback);
        }
        // The flag is cleared even when nothing was posted, so the next startFrameLoop can post
        // again.
        this.frameCallbackPosted = false;
        this.frameTime = 0L;
    }

    public final float getTabCenterX(ViewGroup group, int i) {
        View child = group.getChildAt(i);
        if (child == null) {
            // A missing child, such as an index out of range, returns startX.
            return this.startX;
        }
        RowTransform rowTransform = this.tabMetrics;
        float f = this.startX + (rowTransform != null ? rowTransform.translationX : 0.0f) + child.getLeft();
        // Gives the left edge at which an indicator minWidth wide is centered on the child. For
        // example, startX 0, no row translation, child left 100, width 120 and minWidth 80 give
        // 100 + 20 = 120.
        return ((child.getWidth() - this.minWidth) / 2.0f) + f;
    }
}
