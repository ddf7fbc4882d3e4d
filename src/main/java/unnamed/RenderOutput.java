package unnamed;

import android.graphics.RenderNode;

/**
 * One recorded output of a BlurRenderer slot: the node and the size it was recorded at.
 */
public final class RenderOutput {
    public final RenderNode node;
    public final int width;
    public final int height;

    public RenderOutput(RenderNode node, int width, int height) {
        this.node = node;
        this.width = width;
        this.height = height;
    }
}
