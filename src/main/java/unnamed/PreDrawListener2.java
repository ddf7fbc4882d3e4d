/*
 * Pre-draw listener with two behaviors, chosen by which constructor built it. Kind 0 acts once: on
 * its first pre-draw it unregisters the listener stored in the holder and, if the view is still
 * attached, passes the view to the owner's content converter. Kind 1 tracks the view's window
 * position and size while its background is a GlassDrawable, and invalidates the view when any of
 * them changes. Both kinds return true, so drawing always proceeds.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final View view;
    public final PbViewHelper owner;
    public final Object state;

    public PreDrawListener2(PbViewHelper owner, View view, PatternHolder state) {
        kind = 0;
        this.owner = owner;
        this.view = view;
        this.state = state;
    }

    public final boolean onPreDraw() {
        int kind = this.kind;
        Object state = this.state;
        PbViewHelper owner = this.owner;
        View view = this.view;
        switch (kind) {
            case 0:
                // The holder must already contain the listener. If it is empty, throwUninitialized
                // throws, the catch below swallows it, and the listener stays registered.
                PatternHolder preDrawListener = (PatternHolder) state;
                try {
                    // Removing a listener from an observer that is no longer alive throws. Hence
                    // the isAlive check, and the fresh getViewTreeObserver call before removal.
                    if (view.getViewTreeObserver().isAlive()) {
                        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        Object obj = preDrawListener.value;
                        if (obj == null) {
                            ObjectUtils.throwUninitialized("preDrawListener");
                            throw null;
                        }
                        viewTreeObserver.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) obj);
                    }
                } catch (Throwable ignored) {
                }
                if (view.isAttachedToWindow()) {
                    ((HookDispatcher6) owner.content).convert(view);
                }
                return true;
            default:
                ViewPosition cache = (ViewPosition) state;
                int[] tmp = cache.location;
                int x;
                int y;
                boolean changed;
                int newWidth;
                int newHeight;
                if (view.isAttachedToWindow() && (view.getBackground() instanceof GlassDrawable)) {
                    view.getLocationInWindow(tmp);
                    x = tmp[0];
                    y = tmp[1];
                    newWidth = view.getWidth();
                    newHeight = view.getHeight();
                    // The first pass only records geometry, because changed stays false until
                    // visible has been set. For example, at (10,20) with size 100x40 and then
                    // (10,24), the second pass sees offsetY differ and invalidates.
                    changed = cache.visible
                            && (cache.offsetX != x
                            || cache.offsetY != y
                            || cache.width != newWidth
                            || cache.height != newHeight);
                    cache.visible = true;
                    cache.offsetX = x;
                    cache.offsetY = y;
                    cache.width = newWidth;
                    cache.height = newHeight;
                    if (changed) {
                        view.invalidate();
                    }
                }
                return true;
        }
    }

    public PreDrawListener2(View view, PbViewHelper owner, ViewPosition cache) {
        kind = 1;
        this.view = view;
        this.owner = owner;
        this.state = cache;
    }
}
