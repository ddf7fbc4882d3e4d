/*
 * Draws a bitmap so it fills the drawable's bounds without distortion, cutting the overflow
 * equally from both ends of the longer side. draw() works out the source crop from the current
 * bounds on every call and reuses the two Rect fields, so it allocates no rectangles. The alpha
 * from setAlpha and the colour filter from setColorFilter both reach the bitmap through the shared
 * bitmap paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CenterCropBitmapDrawable extends Drawable {
    public final Bitmap bitmap;
    public final Paint bitmapPaint;
    public final Paint scrimPaint;
    public final Rect srcRect;
    public final Rect dstRect;
    /**
     * Opacity applied to the bitmap paint at each draw. It starts at 255, and setAlpha keeps it
     * within 0..255.
     */
    public int alpha;

    public CenterCropBitmapDrawable(Bitmap bitmap, int adjustPercent) {
        this.bitmap = bitmap;
        // The flags give smooth scaling.
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.scrimPaint = new Paint();
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        MathUtils.clampInt(adjustPercent, -100, 100);
        this.alpha = 255;
    }

    @Override
    public final void draw(Canvas canvas) {
        this.dstRect.set(getBounds());
        int width = this.dstRect.width();
        int height = this.dstRect.height();
        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        // Nothing is drawn when either the bounds or the bitmap is empty. This also keeps the
        // divisions below from dividing by zero.
        if (width > 0 && height > 0 && bitmapWidth > 0 && bitmapHeight > 0) {
            // The sizes are widened to long so the aspect-ratio cross products below cannot
            // overflow int for large bitmaps.
            long heightLong = height;
            long widthLong = width;
            // Crop the bitmap to the bounds' aspect ratio, centred
            if (bitmapWidth * heightLong > bitmapHeight * widthLong) {
                // The bitmap is relatively wider than the bounds, so it keeps its full height and
                // uses a centred column. For example, a 400x200 bitmap in 100x100 bounds gives
                // cropWidth 200*100/100 = 200 and left 100, so the source is (100,0)-(300,200).
                // The clamp keeps the width between 1 and the bitmap width.
                int cropWidth = MathUtils.clampInt((int) ((bitmapHeight * widthLong) / heightLong), 1, bitmapWidth);
                int left = (bitmapWidth - cropWidth) / 2;
                this.srcRect.set(left, 0, left + cropWidth, bitmapHeight);
            } else {
                // Otherwise the full width is kept and a centred band is cut. An equal aspect
                // ratio also lands here, with cropHeight equal to the bitmap height and top 0.
                int cropHeight = MathUtils.clampInt((int) ((bitmapWidth * heightLong) / widthLong), 1, bitmapHeight);
                int top = (bitmapHeight - cropHeight) / 2;
                this.srcRect.set(0, top, bitmapWidth, cropHeight + top);
            }
            this.bitmapPaint.setAlpha(this.alpha);
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, this.bitmapPaint);
            int scrimAlpha = MathUtils.clampInt(0, 0, 255);
            if (scrimAlpha > 0) {
                this.scrimPaint.setColor(Color.argb(scrimAlpha, 255, 255, 255));
                canvas.drawRect(this.dstRect, this.scrimPaint);
            }
        }
    }

    /**
     * The intrinsic size is the bitmap's pixel size, so a wrap-content host is sized to the whole
     * bitmap and not to the crop.
     */
    @Override
    public final int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getOpacity() {
        // Alpha can be below 255.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = MathUtils.clampInt(alpha, 0, 255);
        // Asks the host to redraw so the new alpha appears.
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
