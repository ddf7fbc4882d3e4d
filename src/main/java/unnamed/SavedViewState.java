package unnamed;

import android.animation.StateListAnimator;
import android.graphics.drawable.Drawable;

/**
 * A view's look before glass changed it: background, foreground, state list animator,
 * elevation and translationZ.
 */
public final class SavedViewState {
    public final Drawable background;
    public final Drawable foreground;
    public final StateListAnimator stateListAnimator;
    public final float elevation;
    public final float translationZ;

    public SavedViewState(Drawable background, Drawable foreground, StateListAnimator stateListAnimator, float elevation, float translationZ) {
        this.background = background;
        this.foreground = foreground;
        this.stateListAnimator = stateListAnimator;
        this.elevation = elevation;
        this.translationZ = translationZ;
    }
}
