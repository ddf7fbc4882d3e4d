package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the owner's reference when an animation ends, leaving a newer animator started meanwhile
 * untouched.
 */
public final class OwnerAnimatorListener extends AnimatorListenerAdapter {
    public final PostReplyAutoHideState owner;

    @Override
    public final void onAnimationEnd(Animator animator) {
        PostReplyAutoHideState owner = this.owner;
        // Forget the animator only if it is still the owner's current one.
        if (owner.runningAnimator == animator) {
            owner.runningAnimator = null;
        }
    }

    public OwnerAnimatorListener(PostReplyAutoHideState owner) {
        super();
        this.owner = owner;
    }
}
