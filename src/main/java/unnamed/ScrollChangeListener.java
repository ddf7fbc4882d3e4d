package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ViewTransitionState owner;

    public ScrollChangeListener(ViewTransitionState viewTransitionState) {
        this.owner = viewTransitionState;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        ViewTransitionState viewTransitionState = this.owner;
        // Scroll events before ready is set, or after the host is destroyed, are dropped so
        // reposition never runs on a torn-down view.
        if (viewTransitionState.attached && !viewTransitionState.released) {
            ScrollHelper scrollHelper = ScrollHelper.INSTANCE;
            ScrollHelper.reposition(viewTransitionState);
        }
    }
}
