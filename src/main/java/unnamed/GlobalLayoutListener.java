package unnamed;

import android.view.ViewTreeObserver;

/** Re-places a live floating bar after each layout pass of its host's tree. */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTransitionState owner;

    public GlobalLayoutListener(ViewTransitionState owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        ViewTransitionState state = owner;
        if (state.attached && !state.released) {
            ScrollHelper.updateLayout(state);
        }
    }
}
