/*
 * Reacts to a view being attached to or detached from its window, in a way set by a mode chosen at
 * construction. In mode 0, attaching posts a DelayedRunnable onto the view. Detaching removes the
 * view's ViewTransitionState from the shared ScrollHelper.states map and tears it down: it marks
 * the state released and detached, stops the touch or spring work, unregisters its tree-observer
 * listeners, pulls its extra views out of their parents and clears the references. Any other mode
 * sends attach to ReentryFlags.onViewAttached and does nothing on detach.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Picks the behaviour: 0 takes the transition setup and teardown path, and any other value
     * takes the ReentryFlags path.
     */
    public final int mode;

    public AttachStateListener(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        int i = this.mode;
        view.getClass();
        switch (i) {
            case 0:
                // Posting runs the work later on the view's message queue, after the current
                // attach dispatch has finished.
                view.post(new DelayedRunnable(view, 0));
                return;
            default:
                ReentryFlags.INSTANCE.getClass();
                ReentryFlags.onViewAttached(view);
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        int i = this.mode;
        view.getClass();
        // Only mode 0 has detach work.
        if (i != 0) {
            return;
        }
        // The entry is removed rather than only read, so a second detach of the same view finds
        // null and does nothing.
        ViewTransitionState viewTransitionState = (ViewTransitionState) ScrollHelper.states.remove(view);
        if (viewTransitionState != null) {
            View view2 = viewTransitionState.glassView;
            viewTransitionState.released = true;
            TouchSelectOverlay touchSelectOverlay = viewTransitionState.selectOverlay;
            // A select overlay takes priority here: when one is present only its touch is
            // cancelled, and the spring animator is not reset at this step, though its reference
            // is still cleared at the end.
            if (touchSelectOverlay != null) {
                touchSelectOverlay.cancelTouch();
            } else {
                TabSpringAnimator tabSpringAnimator = viewTransitionState.springAnimator;
                if (tabSpringAnimator != null) {
                    tabSpringAnimator.resetState();
                }
            }
            viewTransitionState.attached = false;
            // The listeners are removed from the host group's observer, which is the one they must
            // have been added to. A ViewTreeObserver that is no longer alive throws on removal
            // calls, so the removals are skipped when it is dead.
            ViewTreeObserver viewTreeObserver = viewTransitionState.hostGroup.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                ScrollChangeListener scrollChangeListener = viewTransitionState.startListener;
                if (scrollChangeListener != null) {
                    viewTreeObserver.removeOnScrollChangedListener(scrollChangeListener);
                }
                GlobalLayoutListener globalLayoutListener = viewTransitionState.endListener;
                if (globalLayoutListener != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
                }
                PreDrawListener preDrawListener = viewTransitionState.updateListener;
                if (preDrawListener != null) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener);
                }
            }
            // The references are dropped even when the observer was dead, so the state never keeps
            // stale listeners.
            viewTransitionState.startListener = null;
            viewTransitionState.endListener = null;
            viewTransitionState.updateListener = null;
            // glassView is dereferenced without a null check, so it must be set. It is only
            // removed when its parent is a ViewGroup; a parentless view is left alone.
            ViewParent parent = view2.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(view2);
            }
            View view3 = viewTransitionState.sharedElement;
            if (view3 != null) {
                ViewParent parent2 = view3.getParent();
                ViewGroup viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                if (viewGroup2 != null) {
                    viewGroup2.removeView(view3);
                }
            }
            // The overlay is cast to View, so any selectOverlay set on the state must be a View
            // subclass.
            View view4 = (View) viewTransitionState.selectOverlay;
            if (view4 != null) {
                ViewParent parent3 = view4.getParent();
                ViewGroup viewGroup3 = parent3 instanceof ViewGroup ? (ViewGroup) parent3 : null;
                if (viewGroup3 != null) {
                    viewGroup3.removeView(view4);
                }
            }
            viewTransitionState.selectOverlay = null;
            viewTransitionState.sharedElement = null;
            viewTransitionState.springAnimator = null;
        }
    }
}
