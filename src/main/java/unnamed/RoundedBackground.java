package unnamed;

import android.graphics.drawable.GradientDrawable;

/** Background of a text input: 10 dp rounded corners and a 1 dp outline in strokeColor. */
public final class RoundedBackground extends GradientDrawable {
    public final float density;
    public final int strokeColor;

    public RoundedBackground(float density, int strokeColor) {
        this.density = density;
        this.strokeColor = strokeColor;
        setColor(0);
        setCornerRadius(10.0f * density);
        setStroke(Math.max(1, (int) density), strokeColor);
    }
}
