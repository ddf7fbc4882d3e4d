package unnamed;

import android.view.View;

/**
 * A glass step retried on the view's queue: kind 5 = feed card glass once the card is ready.
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.isAttachedToWindow()) {
            HomeNativeGlassHook.ensureFeedCardGlass(view);
        }
    }
}
