/*
 * Attach-state listener that acts only on detach, forwarding the view together with the captured
 * owner, scan state, weak registry and flag to ForumTopShiftHook.onViewDetached.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final ForumTopShiftSymbols owner;
    public final ScanState viewId;
    public final WeakHashMap viewRegistry;
    public final AtomicBoolean attachedFlag;

    public ViewDetachListener(
            ForumTopShiftSymbols owner, ScanState scanState,
            WeakHashMap registry, AtomicBoolean attachedFlag) {
        this.owner = owner;
        this.viewId = scanState;
        this.viewRegistry = registry;
        this.attachedFlag = attachedFlag;
    }

    public final void onViewAttachedToWindow(View view) {
        // Attach does nothing beyond throwing on a null view.
        view.getClass();
    }

    public final void onViewDetachedFromWindow(View view) {
        view.getClass();
        ConcurrentHashMap.KeySetView installed = ForumTopShiftHook.installedTargets;
        ForumTopShiftHook.onViewDetached(this.owner, view, this.viewId, this.viewRegistry, this.attachedFlag);
    }
}
