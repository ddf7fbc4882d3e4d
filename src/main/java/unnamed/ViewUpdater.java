/*
 * A Converter that applies the glass background to each view it receives, pairing it with the
 * weakly held second view, a fixed alpha and an animate flag, and returns Unit.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewUpdater implements Converter {
    public final boolean animate;
    public final float alpha;
    public final WeakReference viewRef;

    public ViewUpdater(WeakReference viewRef, float alpha, boolean animate) {
        this.viewRef = viewRef;
        this.alpha = alpha;
        this.animate = animate;
    }

    @Override
    public final Object convert(Object obj) {
        View view = (View) obj;
        // Once the referenced view has been collected, get() yields null and that null is passed
        // on.
        HomeNativeGlassHook.applyGlassBackground(view, (View) this.viewRef.get(), this.alpha, this.animate);
        return Unit.INSTANCE;
    }
}
