/*
 * Hides and restores a view by alpha. It holds the view only weakly, so the toggle does not keep
 * the view alive and does nothing once the view is collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAlphaToggle {

    public final WeakReference viewRef;

    public final float originalAlpha;

    public ViewAlphaToggle(View v) {
        this.viewRef = new WeakReference(v);
        // The alpha at construction is the value restored when the view is shown again.
        this.originalAlpha = v.getAlpha();
    }

    public final void setHidden(boolean v) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // Hiding skips the write when alpha is already 0. Showing restores only from exactly
            // 0, so an alpha changed elsewhere in the meantime is kept.
            if (v) {
                if (view.getAlpha() == 0.0F) {
                } else {
                    view.setAlpha(0.0F);
                }
            } else if (view.getAlpha() == 0.0F) {
                view.setAlpha(this.originalAlpha);
            }
        }

    }
}
