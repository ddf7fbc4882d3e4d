package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

/**
 * Installs render effects on nodes. A null effect clears the earlier one.
 */
public final class RenderNodeEffects {
    private RenderNodeEffects() {
    }

    public static void applyEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static void setEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
