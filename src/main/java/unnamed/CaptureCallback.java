package unnamed;

import android.graphics.Canvas;

/**
 * The blur pass source of a LiquidGlassView: draws the captured backdrop (its display list,
 * recorded with lastPadding px around the view) so that the view's origin lands at the blur
 * radius. Kind 1 also asks the view to redraw, for the overlay copy that is drawn outside the
 * view's own onDraw.
 */
public final class CaptureCallback implements FilterListener4 {
    public final LiquidGlassView view;
    public final int kind;

    public CaptureCallback(LiquidGlassView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void invoke(Object canvasArg, Object radiusArg, Integer level, Object buffer) {
        Canvas canvas = (Canvas) canvasArg;
        float radius = ((Number) radiusArg).floatValue();
        LiquidGlassView glass = view;
        if (!glass.displayList.hasDisplayList()) {
            return;
        }
        int save = canvas.save();
        float shift = radius - glass.lastPadding;
        canvas.translate(shift, shift);
        canvas.drawRenderNode(glass.displayList);
        canvas.restoreToCount(save);
        if (kind == 1) {
            glass.postInvalidateOnAnimation();
        }
    }
}
