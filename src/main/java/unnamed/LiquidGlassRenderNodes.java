/*
 * Static helpers: five factories that each return a new RenderNode under its own fixed name, with
 * nothing cached, and one that stops the system enforcing a contrast scrim behind a window's
 * navigation bar.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.Window;

public abstract class LiquidGlassRenderNodes {
    public static void disableNavigationBarContrast(Window window) {
        // Both this call and RenderNode need Android 10 (API level 29) or later.
        window.setNavigationBarContrastEnforced(false);
    }

    public static RenderNode createEighthBackdropNode() {
        return new RenderNode("LiquidGlassEighthBackdrop");
    }

    public static RenderNode createFilteredBackdropNode() {
        return new RenderNode("LiquidGlassFilteredBackdrop");
    }

    public static RenderNode createHalfBackdropNode() {
        return new RenderNode("LiquidGlassHalfBackdrop");
    }

    public static RenderNode createLeftLensNode() {
        return new RenderNode("LiquidGlassLeftLens");
    }

    public static RenderNode createRightLensNode() {
        return new RenderNode("LiquidGlassRightLens");
    }
}
