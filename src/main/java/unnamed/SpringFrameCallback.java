package unnamed;

import android.view.Choreographer;

/**
 * Frame step of the tab glass springs: advances every spring by the time since the last frame
 * (the first frame counts as 1/60 s, a long stall as at most 1/20 s), settles the lift once the
 * selection has arrived, redraws, and posts itself again while anything still moves.
 */
public final class SpringFrameCallback implements Choreographer.FrameCallback {
    public final TabSpringAnimator animator;

    public SpringFrameCallback(TabSpringAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        TabSpringAnimator owner = animator;
        owner.frameCallbackPosted = false;
        long last = owner.frameTime;
        owner.frameTime = frameTimeNanos;
        float dt = last == 0L ? 1.0F / 60.0F : Math.min((frameTimeNanos - last) / 1.0E9F, 1.0F / 20.0F);
        if (dt <= 0.0F) {
            dt = 1.0F / 60.0F;
        }
        SpringAnimator state = owner.springState;
        state.xSpring.step(dt);
        state.ySpring.step(dt);
        state.scaleSpring.step(dt);
        state.alphaSpring.step(dt);
        state.velocitySpring.step(dt);
        state.jitterSpring.step(dt);
        state.snapSpring.step(dt);
        state.settle();
        owner.updateViews();
        if (state.isAnimating()) {
            owner.startFrameLoop();
        } else {
            owner.frameTime = 0L;
        }
    }
}
