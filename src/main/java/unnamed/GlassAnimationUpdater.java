package unnamed;

import android.animation.ValueAnimator;

/**
 * Animation steps of the floating reply bar: kind 0 moves the auto-hide fraction
 * (PostReplyAutoHideState), kind 1 the press highlight of the hook (highlightProgress, redrawn).
 */
public final class GlassAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public GlassAnimationUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        if (kind == 0) {
            ((PostReplyAutoHideState) target).apply(value);
            return;
        }
        PostReplyLiquidGlassHook hook = (PostReplyLiquidGlassHook) target;
        hook.highlightProgress = value;
        hook.glassView.invalidate();
        hook.hookViews.rootContainer.invalidate();
    }
}
