package unnamed;

import android.view.View;

/**
 * Gives a view card glass.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    public static void apply(View view) {
        HomeNativeGlassHook.applyCardStyle(view, false);
    }
}
