/*
 * A filled GradientDrawable whose corner radius and colour are set once, at construction. The
 * fields only record those two values.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public final class RoundedGradientDrawable extends GradientDrawable {
    public final int color;
    public final float cornerRadius;

    public RoundedGradientDrawable(float cornerRadius, int color) {
        this.color = color;
        this.cornerRadius = cornerRadius;
        setCornerRadius(cornerRadius);
        setColor(color);
    }
}
