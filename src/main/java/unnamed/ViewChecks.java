package unnamed;

import android.view.View;

/**
 * Whether glass already styles a view.
 */
public final class ViewChecks {
    private ViewChecks() {
    }

    public static boolean isHandled(View view) {
        return view.getBackground() instanceof GlassDrawable;
    }
}
