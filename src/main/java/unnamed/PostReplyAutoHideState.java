package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Auto-hide of the floating reply bar: `fraction` 1 = fully shown, 0 = hidden (faded out and
 * moved down by its height). animateTo runs toward a fraction and reports every step to the hook
 * (onAutoHideChanged); reset puts the view back as it was saved.
 */
public final class PostReplyAutoHideState {
    public final View view;
    public final ResultSupplier onChange;
    public final AutoHideTracker state = new AutoHideTracker();
    public NativeViewState savedState;
    public float fraction = 1.0F;
    public ValueAnimator runningAnimator;

    public PostReplyAutoHideState(View view, ResultSupplier onChange) {
        this.view = view;
        this.onChange = onChange;
    }

    public void animateTo(float target) {
        ValueAnimator running = runningAnimator;
        if (running != null) {
            running.cancel();
            runningAnimator = null;
        }
        if (fraction == target) {
            apply(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(180L);
        animator.addUpdateListener(new GlassAnimationUpdater(0, this));
        animator.addListener(new OwnerAnimatorListener(this));
        runningAnimator = animator;
        animator.start();
    }

    public void apply(float value) {
        fraction = value;
        view.setAlpha(value);
        view.setTranslationY((1.0F - value) * view.getHeight());
        onChange.invoke();
    }

    /** Returns whether anything had to be put back. */
    public boolean reset() {
        ValueAnimator running = runningAnimator;
        runningAnimator = null;
        boolean changed = running != null || savedState != null || fraction != 1.0F || state.active;
        if (running != null) {
            running.cancel();
        }
        NativeViewState saved = savedState;
        if (saved != null) {
            view.setAlpha(saved.alpha);
            view.setTranslationY(saved.translationY);
            view.setVisibility(saved.visibility);
            savedState = null;
        }
        fraction = 1.0F;
        state.active = false;
        return changed;
    }
}
