/*
 * Drawable that paints a cover bitmap, or its placeholder when there is no cover, center-cropped
 * into rounded bounds. It adds a dark shade toward the bottom scaled by shadowStrength, then an
 * optional inset stroke whose color comes from the current tint and the theme's dark mode. One
 * alpha value, set through setAlpha, scales the bitmap, shade and stroke. Paints, rects and the
 * path are reused across draw calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CoverBitmapDrawable extends Drawable {
    public final String cacheKey;
    public final Bitmap placeholderBitmap;
    public Bitmap coverBitmap;
    public ThemeColors theme;
    public float cornerRadius;
    public boolean strokeEnabled;
    public final Paint bitmapPaint;
    public final Paint colorPaint;
    public final Paint gradientPaint;
    public final Paint strokePaint;
    public final float strokeWidth;
    public int shadowStrength;
    public final Rect srcRect;
    public final Rect dstRect;
    public final RectF boundsF;
    public final RectF strokeRect;
    public final Path clipPath;
    public int alpha;

    public CoverBitmapDrawable(String cacheKey, Bitmap placeholderBitmap, Bitmap coverBitmap, ThemeColors theme, float strokeWidth, float cornerRadius, boolean strokeEnabled, int shadowStrength) {
        cacheKey.getClass();
        this.cacheKey = cacheKey;
        this.placeholderBitmap = placeholderBitmap;
        this.coverBitmap = coverBitmap;
        this.theme = theme;
        this.cornerRadius = cornerRadius;
        this.strokeEnabled = strokeEnabled;
        // Paint flags 7 combine ANTI_ALIAS (1), FILTER_BITMAP (2) and DITHER (4) for smooth
        // scaling; the other paints use anti-alias only.
        this.bitmapPaint = new Paint(7);
        this.colorPaint = new Paint(1);
        this.gradientPaint = new Paint(1);
        Paint p = new Paint(1);
        p.setStyle(Paint.Style.STROKE);
        this.strokePaint = p;
        // Stroke width is at least 1 pixel, and shadow strength is held within 0 to 100.
        this.strokeWidth = Math.max(1.0f, strokeWidth);
        this.shadowStrength = MathUtils.clampInt(shadowStrength, 0, 100);
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        this.boundsF = new RectF();
        this.strokeRect = new RectF();
        this.clipPath = new Path();
        this.alpha = 255;
    }

    /**
     * Scales only the alpha channel by alphaFactor/255 and keeps RGB. For example, alpha 118 with
     * factor 128 gives (int)(118*128/255f) = 59.
     */
    public static int multiplyAlpha(int color, int alphaFactor) {
        int sourceAlpha = MathUtils.clampInt((int) (Color.alpha(color) * alphaFactor / 255.0f), 0, 255);
        return Color.argb(sourceAlpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override  // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        canvas.getClass();
        Rect dst = this.dstRect;
        dst.set(getBounds());
        int width = dst.width();
        int height = dst.height();
        Bitmap bitmap = this.coverBitmap;
        // A missing cover falls back to the placeholder, so the placeholder must be non-null
        // whenever coverBitmap is null.
        if (bitmap == null) {
            bitmap = this.placeholderBitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Empty bounds or an empty bitmap draws nothing at all, not even the stroke.
        if (width <= 0 || height <= 0 || bitmapWidth <= 0 || bitmapHeight <= 0) {
            return;
        }
        RectF bounds = this.boundsF;
        bounds.set(dst);
        Path clipPath = this.clipPath;
        clipPath.reset();
        clipPath.addRoundRect(bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        // Bitmap, overlay and shade are clipped to the rounded rect, and restoreToCount later
        // removes that clip before the stroke.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        int alpha = this.alpha;
        Bitmap bmp = bitmap;
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        if (bmpWidth > 0 && bmpHeight > 0 && alpha > 0) {
            // long widens the cross-multiplied comparison and the crop math so large sizes don't
            // overflow int.
            long bmpWidthLong = bmpWidth;
            long bmpHeightLong = bmpHeight;
            // Center-crop: take the middle part of the bitmap that has the aspect ratio of the bounds
            if (dst.height() * bmpWidthLong > dst.width() * bmpHeightLong) {
                // Bounds taller than the bitmap's ratio keep full height and crop the width. For
                // example, a 400x300 bitmap in 100x150 bounds: 60000 > 30000, so visibleWidth =
                // 300*100/150 = 200, left = 100, and the source is (100,0,300,300).
                int visibleWidth = MathUtils.clampInt((int) (bmpHeightLong * dst.width() / dst.height()), 1, bmpWidth);
                int left = (bmpWidth - visibleWidth) / 2;
                this.srcRect.set(left, 0, visibleWidth + left, bmpHeight);
            } else {
                // Otherwise the full width is kept and the height is cropped evenly top and
                // bottom; clamping to at least 1 keeps the source rect non-empty.
                int visibleHeight = MathUtils.clampInt((int) (bmpWidthLong * dst.height() / dst.width()), 1, bmpHeight);
                int top = (bmpHeight - visibleHeight) / 2;
                this.srcRect.set(0, top, bmpWidth, visibleHeight + top);
            }
            Paint p = this.bitmapPaint;
            p.setAlpha(alpha);
            canvas.drawBitmap(bmp, this.srcRect, dst, p);
        }
        int overlayColor = multiplyAlpha(Color.TRANSPARENT, this.alpha);
        if (Color.alpha(overlayColor) > 0) {
            Paint p2 = this.colorPaint;
            p2.setColor(overlayColor);
            canvas.drawRect(bounds, p2);
        }
        if (this.shadowStrength > 0) {
            // Shade alpha peaks at 24 at full strength and alpha. For example, strength 50 with
            // alpha 255 gives (int)(50*24/100f*255/255f) = 12.
            int shadowAlpha = MathUtils.clampInt((int) (this.shadowStrength * 24 / 100.0f * this.alpha / 255.0f), 0, 255);
            if (shadowAlpha > 0) {
                // The gradient stays clear down to 58% of the height, then darkens to black at
                // shadowAlpha by the bottom edge; a new shader is built on every draw.
                LinearGradient shader = new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(shadowAlpha, 0, 0, 0)}, new float[]{0.0f, 0.58f, 1.0f}, Shader.TileMode.CLAMP);
                Paint p3 = this.gradientPaint;
                p3.setShader(shader);
                canvas.drawRoundRect(bounds, this.cornerRadius, this.cornerRadius, p3);
                // Clears the shader so the reused paint doesn't keep it.
                p3.setShader(null);
            }
        }
        canvas.restoreToCount(saveCount);
        if (this.strokeEnabled) {
            RectF strokeRect = this.strokeRect;
            strokeRect.set(bounds);
            // Insetting by half the width keeps the whole stroke inside the bounds; the corner
            // radius shrinks by the same amount but never below 0.
            float inset = 0.5f * this.strokeWidth;
            strokeRect.inset(inset, inset);
            float radius = this.cornerRadius - inset;
            if (radius < 0.0f) {
                radius = 0.0f;
            }
            Paint p4 = this.strokePaint;
            p4.setStrokeWidth(this.strokeWidth);
            ThemeColors theme = this.theme;
            Integer tint = null;
            // tintColor wins when non-zero, else autoTintColor; 0 or null in both leaves tint
            // unset and the stroke white.
            int accent = PathUtils.current().tintColor;
            if (accent != 0) {
                tint = accent;
            } else {
                int fallback = PathUtils.current().autoTintColor != null ? PathUtils.current().autoTintColor : 0;
                if (fallback != 0) {
                    tint = fallback;
                }
            }
            // White unless a tint is set; a tint is blended towards white
            int strokeColor = -1;
            if (tint != null) {
                int tintColor = tint;
                // The tint moves toward white by 0.35 in dark mode and 0.55 otherwise. For
                // example, light mode with tint red 200 gives 255*0.55 + 200*0.45 = 230.25, so
                // 230. theme must be non-null whenever the stroke is enabled.
                float mix = MathUtils.clampFloat(theme.darkMode ? 0.35f : 0.55f, 0.0f, 1.0f);
                float keep = 1.0f - mix;
                int red = MathUtils.clampInt((int) (Color.red(-1) * mix + Color.red(tintColor) * keep), 0, 255);
                int green = MathUtils.clampInt((int) (Color.green(-1) * mix + Color.green(tintColor) * keep), 0, 255);
                int blue = MathUtils.clampInt((int) (Color.blue(-1) * mix + Color.blue(tintColor) * keep), 0, 255);
                strokeColor = Color.rgb(red, green, blue);
            }
            // The stroke alpha base is 92 in dark mode and 118 otherwise, then multiplyAlpha
            // scales it by the drawable's alpha.
            int strokeAlpha = theme.darkMode ? 92 : 118;
            p4.setColor(multiplyAlpha(Color.argb(strokeAlpha, Color.red(strokeColor), Color.green(strokeColor), Color.blue(strokeColor)), this.alpha));
            canvas.drawRoundRect(strokeRect, radius, radius, p4);
        }
    }

    @Override  // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        // Alpha is clamped to 0..255, and invalidateSelf asks the host to redraw.
        this.alpha = MathUtils.clampInt(alpha, 0, 255);
        invalidateSelf();
    }

    @Override  // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        // The color filter reaches only the bitmap paint; the overlay, shade and stroke ignore it.
        this.bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override  // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // The rounded corners and shade are never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override  // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        // -1 reports no intrinsic size, so the drawable takes whatever bounds its host gives it.
        return -1;
    }

    @Override  // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return -1;
    }
}
