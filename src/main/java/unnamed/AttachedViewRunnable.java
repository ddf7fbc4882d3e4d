/*
 * Runs a deferred action on a view, but only if this runnable is still the one recorded in the
 * AtomicReference held in the WindowHelper's cache. run first clears that slot, swapping it from
 * itself to null, and then, if the view is attached to a window, passes the view to the toastCtor
 * converter. Any error thrown there goes to the errorSink converter.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

public final class AttachedViewRunnable implements Runnable {
    public final WindowHelper state;
    public final ViewScrollWatcher viewHolder;

    public AttachedViewRunnable(WindowHelper state, ViewScrollWatcher viewHolder) {
        super();
        this.state = state;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        Object obj;
        View w = this.viewHolder.view;
        WindowHelper state = this.state;
        AtomicReference cache = (AtomicReference) state.cache;
        // If the slot holds a different runnable, this one has been replaced by a newer request
        // and returns without doing anything.
        if (!cache.compareAndSet(this, null)) {
            do {
                obj = cache.get();
                if (obj != this) {
                    return;
                }
            } while (!cache.compareAndSet(this, null));
        }
        // A detached view is skipped, and the slot stays cleared.
        if (w.isAttachedToWindow()) {
            try {
                ((Converter) state.toastCtor).convert(w);
                obj = Unit.INSTANCE;
            } catch (Throwable th) {
                obj = new Failure(th);
            }
            Converter errorSink = (Converter) state.errorSink;
            Throwable failure = Results.exceptionOrNull(obj);
            if (failure != null) {
                errorSink.convert(failure);
            }
        }
    }
}
