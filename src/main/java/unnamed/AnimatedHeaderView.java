/*
 * Draws a progress bar: a rounded track the full size of the view, then a rounded fill over it
 * whose width is the view width times the clamped progress.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The scan dialog's progress bar: a rounded track filled up to the progress.
 */
public final class AnimatedHeaderView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public AnimatedHeaderView(Context context, int trackColor, int fillColor) {
        super(context);
        trackPaint.setColor(trackColor);
        fillPaint.setColor(fillColor);
    }

    public final void setProgress(float value, boolean animate) {
        // Clamps the progress to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. invalidate then
        // schedules onDraw.
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public final float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // With a width of 200 and a progress of 0.25, the fill ends at x = 50. A progress of 0
        // draws an empty rect.
        rect.set(0, 0, getWidth() * progress, getHeight());
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    public final void onProgress(float value, boolean animate) {
        setProgress(value, animate);
    }
}
