package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * The pill background glass gives an input field; it remembers its colour and radius so an
 * unchanged one is not replaced.
 */
public final class CapsuleDrawable extends GradientDrawable {
    public final float radius;
    public final int color;

    public CapsuleDrawable(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }
}
