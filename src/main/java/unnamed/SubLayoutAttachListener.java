package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a sub-comment layout's position watcher (PreDrawListener2 kind 1) registered while the
 * view is attached and decorates it on attach; on detach the watcher goes and the remembered
 * position is forgotten, so the next attach starts fresh.
 */
public final class SubLayoutAttachListener implements View.OnAttachStateChangeListener {
    public final PbViewHelper tracker;
    public final PreDrawListener2 preDrawListener;
    public final ViewPosition state;

    public SubLayoutAttachListener(PbViewHelper tracker, PreDrawListener2 preDrawListener, ViewPosition state) {
        this.tracker = tracker;
        this.preDrawListener = preDrawListener;
        this.state = state;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        try {
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        } catch (Throwable ignored) {
        }
        ((RuleFunction) tracker.root).convert(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        try {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener);
            }
        } catch (Throwable ignored) {
        }
        state.visible = false;
    }
}
