package unnamed;

import java.lang.ref.WeakReference;

/**
 * A view held weakly and the callback to run on it once its background is loaded.
 */
public final class TargetRef {
    public final WeakReference viewRef;
    public final Converter callback;

    public TargetRef(WeakReference viewRef, Converter callback) {
        this.viewRef = viewRef;
        this.callback = callback;
    }
}
