/*
 * Draws a bitmap so it fills the drawable's bounds with a centered crop. draw picks the centered
 * part of the bitmap whose aspect ratio matches the bounds, then stretches it onto them, so
 * nothing is distorted and the overflow on one axis is trimmed. The two rects are reused and
 * refilled on every draw, and alpha and color filter changes go to the shared paint and request a
 * redraw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BitmapFitDrawable extends Drawable {
    /**
     * Flags 7 combine anti-aliasing, bitmap filtering and dithering (1 | 2 | 4).
     */
    public final Paint paint = new Paint(7);
    public final Bitmap bitmap;
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    public BitmapFitDrawable(Bitmap bitmap) {
        bitmap.getClass();
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.getClass();
        Rect bounds = this.getBounds();
        this.dstRect.set(bounds);
        int dstWidth = this.dstRect.width();
        int dstHeight = this.dstRect.height();
        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        // Empty bounds or an empty bitmap draw nothing, which also keeps the divisions below from
        // dividing by zero.
        if (dstWidth > 0 && dstHeight > 0 && bitmapWidth > 0 && bitmapHeight > 0) {
            // Aspect ratios are compared by cross-multiplying in long, avoiding int overflow and
            // float rounding; true means the bitmap is relatively wider, so its width is cropped.
            // Example: a 400x200 bitmap into 100x100 bounds gives 400*100 > 200*100, srcWidth =
            // 200*100/100 = 200, left = 100, source rect 100..300 by 0..200.
            if ((long) bitmapWidth * (long) dstHeight > (long) bitmapHeight * (long) dstWidth) {
                int srcWidth = MathUtils.clamp((int) ((long) bitmapHeight * (long) dstWidth / (long) dstHeight), 1, bitmapWidth);
                int left = (bitmapWidth - srcWidth) / 2;
                this.srcRect.set(left, 0, left + srcWidth, bitmapHeight);
            } else {
                // Otherwise the height is cropped, e.g. a 200x400 bitmap into 100x100 gives
                // srcHeight 200 and top 100; the clamp keeps the source between 1 pixel and the
                // full bitmap.
                int srcHeight = MathUtils.clamp((int) ((long) bitmapWidth * (long) dstHeight / (long) dstWidth), 1, bitmapHeight);
                int top = (bitmapHeight - srcHeight) / 2;
                this.srcRect.set(0, top, bitmapWidth, top + srcHeight);
            }
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the bitmap may carry alpha and setAlpha can fade it.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }
}
