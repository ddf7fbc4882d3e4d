package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Masks a red-dot drawable that SkinManager has just set: invoke(view, layer, enabledSwitch)
 * clears the image or the background the layer names.
 */
public final class RedDotState implements HookFilter {
    public static final RedDotState INSTANCE = new RedDotState();

    @Override
    public final Object invoke(Object view, Object layer, Object enabledSwitch) {
        View target = (View) view;
        if (layer == RedDotLayer.IMAGE && target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(null);
        } else {
            target.setBackground(null);
        }
        return Unit.INSTANCE;
    }
}
