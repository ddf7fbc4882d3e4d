package unnamed;

import android.view.View;

/**
 * Called with a view once its background image is loaded: kind 0 styles a post page comment
 * background with it.
 */
public final class BitmapLoadCallback implements Converter {
    public final int kind;

    public BitmapLoadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) {
        HomeNativeGlassHook.applyPbCommentBackground((View) value);
        return Unit.INSTANCE;
    }
}
