/*
 * Repeating task that moves a header's progress toward a cap of 0.88 in shrinking steps, fades the
 * view and reposts itself every 1500 ms. Setting state.enabled stops the loop on the next run.
 */
package unnamed;

import android.os.Handler;

public final class ProgressAnimator implements Runnable {
    public final SerializableFlag state;
    public final AlphaHolder progress;
    public final AnimatedHeaderView view;
    public final Handler handler;

    public ProgressAnimator(SerializableFlag state, AlphaHolder progress, AnimatedHeaderView view, Handler handler) {
        this.state = state;
        this.progress = progress;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Once the flag is set, returning here also skips the repost, so the chain ends.
        if (state.enabled) return;
        float current = progress.alpha;
        // The step shrinks with progress: 0.10 becomes 0.118, 0.50 becomes 0.51 and 0.87 becomes
        // 0.874, which the next line caps at 0.88.
        float next = current + (current < 0.18f ? 0.018f : (current < 0.6f ? 0.01f : 0.004f));
        if (next > 0.88f) next = 0.88f;
        AnimatedHeaderView animatedHeaderView = view;
        // Once the value is at the cap, no further progress update is pushed.
        if (next > current + 0.0005f) {
            progress.alpha = next;
            animatedHeaderView.setProgress(next, true);
        }
        animatedHeaderView.animate()
                .alpha(0.78f)
                .setDuration(280L)
                .withEndAction(new HomeViewTask(animatedHeaderView, 23))
                .start();
        handler.postDelayed(this, 1500L);
    }
}
