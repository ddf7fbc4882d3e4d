/*
 * Converter that applies HomeGlassHelper's page glass to the given View with this instance's fixed
 * enabled flag, then returns Unit.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewFlagApplier implements Converter {
    public final boolean enabled;

    public ViewFlagApplier(boolean z) {
        this.enabled = z;
    }

    @Override
    public final Object convert(Object obj) {
        View view = (View) obj;
        // A null view throws NullPointerException before the helper is called.
        view.getClass();
        AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
        HomeGlassHelper.applyPageGlass(view, this.enabled);
        return Unit.INSTANCE;
    }
}
