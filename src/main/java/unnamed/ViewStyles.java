package unnamed;

import android.view.View;

/**
 * Preparing a reply item for glass: its own background goes, then its foreground and shadow.
 */
public final class ViewStyles {
    private ViewStyles() {
    }

    public static void prepareForGlass(View view) {
        GlassViews.stripBackground(view);
    }

    public static void resetDecor(View view) {
        GlassViews.stripDecorations(view);
    }
}
