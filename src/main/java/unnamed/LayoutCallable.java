/*
 * Deferred action on a FrameLayout and a target object, chosen by kind. Kind 0 attaches search
 * through CollectionSearchHelper; any other kind repositions a search button through
 * HistorySearchHook. Any Throwable from either call is swallowed, and Unit.INSTANCE is returned in
 * every case, so a failure never reaches the caller.
 */
package unnamed;

import android.widget.FrameLayout;

public final class LayoutCallable implements ResultSupplier {

    public final int kind;
    public final FrameLayout layout;
    public final Object target;

    public LayoutCallable(FrameLayout frameLayout, Object hook, int kind) {
        this.kind = kind;
        this.layout = frameLayout;
        this.target = hook;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        FrameLayout layout = this.layout;
        switch (this.kind) {
            case 0:
                CollectionSearchHelper helper = CollectionSearchHelper.INSTANCE;
                try {
                    CollectionSearchHelper.attachSearch((FrameLayout) layout, target);
                } catch (Throwable th) {
                    // Failures are ignored.
                }
                return unit;
            default:
                try {
                    HistorySearchHook.repositionSearchButton((FrameLayout) layout, target);
                } catch (Throwable th2) {
                    // Failures are ignored.
                }
                return unit;
        }
    }
}
