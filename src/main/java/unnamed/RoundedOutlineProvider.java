package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline of a glass view: kind 0 over the whole view, kind 1 inside its
 * padding (the content area the glass is clipped to).
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float radius;
    public final int kind;

    public RoundedOutlineProvider(float radius, int kind) {
        this.radius = radius;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (kind == 1) {
            outline.setRoundRect(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(),
                    view.getHeight() - view.getPaddingBottom(), radius);
        } else {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
        outline.setAlpha(1.0F);
    }
}
