package unnamed;

import android.graphics.RenderNode;

/**
 * RenderNode helpers of the liquid glass views.
 */
public final class RenderNodes {
    private RenderNodes() {
    }

    public static RenderNode create() {
        return new RenderNode("LiquidGlassBackdrop");
    }

    /** Places the node at the origin with the given size; unchanged sizes are left alone. */
    public static void resize(RenderNode node, int width, int height) {
        if (node.getWidth() != width || node.getHeight() != height || node.getLeft() != 0 || node.getTop() != 0) {
            node.setPosition(0, 0, width, height);
        }
    }

    /** The half-resolution intermediate node, sized like any other. */
    public static void resizeHalf(RenderNode node, int width, int height) {
        resize(node, width, height);
    }
}
