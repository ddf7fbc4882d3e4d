/*
 * Watches one View for movement or scrolling and asks WindowHelper to post a frame callback when
 * either happens. It registers itself as a pre-draw and scroll-changed listener on the view's
 * current ViewTreeObserver and remembers that observer. The attach and detach callbacks
 * re-register and unregister it. On each pre-draw it records the view position, an anchor child's
 * position and whether the view can scroll up, and it posts only when that snapshot differs from
 * the previous one. Listener failures are passed to the host's errorSink rather than thrown into
 * view dispatch.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class ViewScrollWatcher
        implements View.OnAttachStateChangeListener,
        ViewTreeObserver.OnPreDrawListener,
        ViewTreeObserver.OnScrollChangedListener {
    public final WindowHelper host;
    public final View view;
    /**
     * Holds the last snapshot, and enabled stays false until the first one is taken.
     */
    public final LayoutState scrollState;

    /**
     * Null means not registered, and both draw callbacks do nothing while it is null.
     */
    public ViewTreeObserver observer;

    public ViewScrollWatcher(WindowHelper host, View view) {
        view.getClass();
        this.host = host;
        this.view = view;
        this.scrollState = new LayoutState();
    }

    public final void register() {
        ViewTreeObserver current = this.view.getViewTreeObserver();
        // Already registered on this exact observer, so registering again would add duplicate
        // listeners.
        if (this.observer == current) {
        } else {
            // Detaches from any stale observer before adopting the current one.
            this.unregister();
            this.observer = current;

            try {
                current.addOnPreDrawListener(this);
                current.addOnScrollChangedListener(this);
            } catch (Throwable error) {
                // Undoes a partial registration, such as pre-draw added without scroll, before the
                // error propagates.
                this.unregister();
                throw error;
            }
        }
    }

    public final void unregister() {
        Object unit = Unit.INSTANCE;
        WindowHelper host = this.host;
        RuleFunction errorSink = (RuleFunction) host.errorSink;
        AtomicReference pending = (AtomicReference) host.cache;
        // host.cache holds the pending runnable shared through the host, and it is cancelled here
        // only if it belongs to this watcher.
        AttachedViewRunnable runnable = (AttachedViewRunnable) pending.get();
        View target = this.view;
        // Cancel a callback that was posted for this watcher
        if (runnable != null && runnable.viewHolder == this) {
            // Clears the slot only while it still holds this runnable. If another value replaces
            // it first, the loop exits without removing anything.
            do {
                if (pending.compareAndSet(runnable, null)) {
                    Object removeResult;
                    try {
                        removeResult = target.removeCallbacks(runnable);
                    } catch (Throwable error) {
                        removeResult = new Failure(error);
                    }

                    Throwable removeError = Results.exceptionOrNull(removeResult);
                    if (removeError != null) {
                        errorSink.convert(removeError);
                    }
                    break;
                }
            } while (pending.get() == runnable);
        }

        ViewTreeObserver registered = this.observer;
        if (registered != null) {
            this.observer = null;
            // A dead observer cannot remove listeners, so the view's current observer is used
            // instead.
            if (!registered.isAlive()) {
                registered = target.getViewTreeObserver();
            }

            if (registered.isAlive()) {
                Object preDrawResult;
                try {
                    registered.removeOnPreDrawListener(this);
                    preDrawResult = unit;
                } catch (Throwable error) {
                    preDrawResult = new Failure(error);
                }

                Throwable preDrawError = Results.exceptionOrNull(preDrawResult);
                if (preDrawError != null) {
                    errorSink.convert(preDrawError);
                }

                // Each removal has its own try block, so a failure in the first still lets the
                // second run.
                try {
                    registered.removeOnScrollChangedListener(this);
                } catch (Throwable error) {
                    unit = new Failure(error);
                }

                Throwable scrollError = Results.exceptionOrNull(unit);
                if (scrollError != null) {
                    errorSink.convert(scrollError);
                }
            }

        }
    }

    @Override
    public boolean onPreDraw() {
        if (this.observer != null) {
            View target = this.view;
            if (target.isAttachedToWindow()) {
                WindowHelper host = this.host;
                // When the host.ctor supplier returns false, no snapshot is taken and the stored
                // state stays as it was.
                if (((Boolean) ((ResultSupplier) host.ctor).invoke()).booleanValue()) {
                    LayoutState state = this.scrollState;
                    int[] location = state.location;
                    // The location array is reused for the anchor next, so the view coordinates
                    // are copied out first.
                    target.getLocationInWindow(location);
                    int viewX = location[0];
                    int viewY = location[1];
                    boolean isGroup = target instanceof ViewGroup;
                    ViewGroup group = null;
                    if (isGroup) {
                        group = (ViewGroup) target;
                    }

                    boolean changed = false;
                    // First visible non-empty child, or the first one the dispatcher accepts
                    View anchor = null;
                    if (group != null) {
                        int childCount = group.getChildCount();

                        for (int index = 0; index < childCount; ++index) {
                            View child = group.getChildAt(index);
                            if (child != null
                                    && child.getVisibility() == 0
                                    && child.getWidth() > 0
                                    && child.getHeight() > 0) {
                                if (anchor == null) {
                                    anchor = child;
                                }

                                HookDispatcher6 dispatcher = (HookDispatcher6) host.showMethod;
                                // The first child the dispatcher accepts wins and stops the scan.
                                // Otherwise the first visible child with a non-zero size stays the
                                // anchor.
                                if (((Boolean) dispatcher.convert(child)).booleanValue()) {
                                    anchor = child;
                                    break;
                                }
                            }
                        }
                    }

                    if (anchor != null) {
                        anchor.getLocationInWindow(location);
                    }

                    int anchorX;
                    if (anchor == null) {
                        // Integer.MIN_VALUE marks that there is no anchor, so gaining or losing an
                        // anchor changes the snapshot.
                        anchorX = Integer.MIN_VALUE;
                    } else {
                        anchorX = location[0];
                    }

                    int anchorY;
                    if (anchor == null) {
                        anchorY = Integer.MIN_VALUE;
                    } else {
                        anchorY = location[1];
                    }

                    // canScrollVertically(-1) is true when the content can still scroll up, that
                    // is, when the view is not at the top.
                    boolean canScrollUp = target.canScrollVertically(-1);
                    // Only a change against an already recorded state counts
                    if (state.enabled
                            && (state.left != viewX
                            || state.top != viewY
                            || state.right != anchorX
                            || state.bottom != anchorY
                            || state.pressed != canScrollUp)) {
                        changed = true;
                    }

                    // LayoutState fields are reused here: right and bottom hold the anchor
                    // coordinates, and pressed holds the scroll-up flag.
                    state.enabled = true;
                    state.left = viewX;
                    state.top = viewY;
                    state.right = anchorX;
                    state.bottom = anchorY;
                    state.pressed = canScrollUp;
                    if (changed) {
                        WindowHelper.postFrameCallback(host, this);
                    }
                }
            }
        }

        // Returning true lets the draw proceed whatever the watcher found.
        return true;
    }

    @Override
    public void onScrollChanged() {
        if (this.observer != null && this.view.isAttachedToWindow()) {
            // A scroll posts unconditionally, without comparing snapshots.
            WindowHelper.postFrameCallback(this.host, this);
        }

    }

    @Override
    public void onViewAttachedToWindow(View attachedView) {
        attachedView.getClass();
        Object result;
        try {
            // Register errors are reported to errorSink instead of escaping into attach dispatch.
            this.register();
            result = Unit.INSTANCE;
        } catch (Throwable error) {
            result = new Failure(error);
        }

        RuleFunction errorSink = (RuleFunction) this.host.errorSink;
        Throwable registerError = Results.exceptionOrNull(result);
        if (registerError != null) {
            errorSink.convert(registerError);
        }

    }

    @Override
    public void onViewDetachedFromWindow(View detachedView) {
        detachedView.getClass();
        this.unregister();
    }
}
