package unnamed;

import java.lang.ref.WeakReference;

/**
 * Function0 over a weakly held view: kind 0 returns the view, or null once it is collected.
 */
public final class WeakViewTarget implements ResultSupplier {
    public final WeakReference viewRef;
    public final int kind;

    public WeakViewTarget(WeakReference viewRef, int kind) {
        this.viewRef = viewRef;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return viewRef.get();
    }
}
