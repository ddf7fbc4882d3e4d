/*
 * Holds a view's background drawable together with its four padding sides, as one immutable value.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A view's background and padding before a rounded glass outline replaced them.
 */
public final class BackgroundSnapshot {
    public final Drawable background;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    /**
     * Keeps the drawable reference itself and not a copy, so later changes to that drawable show
     * through.
     */
    public BackgroundSnapshot(Drawable background, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.background = background;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }
}
