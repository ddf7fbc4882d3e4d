/*
 * Click handler that works only when enabled: it cancels any running scale animation on a text
 * view, snaps the view to 82 percent size, animates it back to full size with an overshoot, and
 * then runs a callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

public final class BounceClickListener implements View.OnClickListener {

    /** When false, clicks are ignored. */
    public final boolean animated;
    /** Text view whose scale is bounced. */
    public final TextView target;
    /** Action invoked after the bounce starts. */
    public final ResultSupplier callback;

    public BounceClickListener(boolean animated, TextView textView, ResultSupplier callback) {
        this.animated = animated;
        this.target = textView;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (animated) {
            View target = this.target;
            // Cancelling first lets rapid repeat clicks restart the bounce from 0.82 instead of
            // stacking animations.
            target.animate().cancel();
            target.setScaleX(0.82f);
            target.setScaleY(0.82f);
            target.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(180L)
                    .setInterpolator(new OvershootInterpolator(3.0f))
                    .start();
            // Runs as soon as the animation is started, not after it ends; the callback's return
            // value is discarded.
            this.callback.invoke();
        }
    }
}
