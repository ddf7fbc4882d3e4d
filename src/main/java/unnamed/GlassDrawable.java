/*
 * Draws a rounded rectangle filled with the part of a background bitmap that lies under an anchor
 * view, giving a see-through glass look. The bitmap is centre-cropped to the size view and shifted
 * by the anchor's offset within it. Shadow tint, noise, a bottom shade, an inner rim and a white
 * border with highlight are then layered on top. Each shader or gradient is rebuilt only when its
 * inputs change, and the cached* fields hold the last inputs used. Both views are held weakly, and
 * draw paints nothing once either is cleared. The master alpha scales every layer, but the colour
 * filter reaches only the bitmap fill.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class GlassDrawable extends Drawable {

    public final Bitmap bitmap;
    public final float cornerRadius;
    public final boolean hasInnerShadow;
    public final boolean isDark;
    public final int gradientStrength;
    public final boolean hasRim;
    public final int blurStrength;
    public final int brightness;
    /**
     * Weak references keep the drawable from holding the views alive; draw checks for cleared
     * references on every call.
     */
    public final WeakReference anchorViewRef;
    public final WeakReference sizeViewRef;
    /**
     * Clamp tiling, so pixels past the bitmap edge repeat the edge colour.
     */
    public final BitmapShader bitmapShader;
    public final BitmapShader noiseShader;
    public final Matrix bitmapMatrix;

    public final Matrix noiseMatrix;

    /**
     * Stroke width of the white border and highlight, set from blurStrength within 1.0 to 1.8.
     */
    public final float borderWidth;

    /**
     * Stroke width of the inner rim gradient, set from blurStrength within 2.0 to 4.6.
     */
    public final float rimWidth;

    public final Paint fillPaint;

    public final Paint shadowPaint;

    public final Paint borderPaint;

    public final Paint highlightPaint;

    public final Paint shadeGradientPaint;

    public final Paint rimPaint;

    public final Paint noisePaint;

    public final RectF boundsRect;
    public final RectF insetRect;
    public final int[] anchorLocation;
    public final int[] sizeLocation;
    /**
     * Signed strength in -100..100: a negative value tints black and a positive one white, and the
     * magnitude sets the opacity in drawShadow.
     */
    public final int shadowOffset;
    public final int innerShadowOffset;
    /**
     * False until a caller sets it; it gates the second shadow layer, which uses shadowOffset.
     */
    public boolean hasOffsetShadow;
    /**
     * Sentinel values (-1 and Integer.MIN_VALUE) that no real size or offset matches, so the first
     * draw always builds the bitmap matrix.
     */
    public int cachedWidth;
    public int cachedHeight;
    public int cachedOffsetX;
    public int cachedOffsetY;
    /**
     * NaN never compares equal, even to itself, so every float cache below forces a rebuild on the
     * first draw.
     */
    public float cachedLeft;
    public float cachedTop;
    public LinearGradient shadowGradient;
    public float cachedGradientTop;
    public float cachedGradientBottom;
    public int cachedGradientAlpha;
    /**
     * Caches the inner rim's gradient, not the border's; the cachedRim* fields describe it.
     */
    public LinearGradient borderGradient;
    /**
     * Caches the white highlight gradient; the cachedHighlight* fields describe it.
     */
    public LinearGradient rimGradient;
    public float cachedRimTop;
    public float cachedRimBottom;
    public int cachedRimAlpha;
    public float cachedRimWidth;
    public float cachedHighlightTop;
    public float cachedHighlightBottom;
    public int cachedHighlightAlpha;
    public float cachedHighlightWidth;
    /**
     * Master alpha in 0..255. Draw-time alpha calculations read it, so a change affects every
     * layer.
     */
    public int alpha;

    /**
     * The noise bitmap is created lazily and shared by all instances.
     */
    public static final SynchronizedLazy noiseBitmap = new SynchronizedLazy(new AppState(2));

    public GlassDrawable(View anchorView, View sizeView, Bitmap bitmap, float cornerRadius, int brightness, boolean hasInnerShadow, boolean isDark, int blurStrength, boolean hasRim, int gradientStrength) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.hasInnerShadow = hasInnerShadow;
        this.isDark = isDark;
        this.hasRim = hasRim;
        this.anchorViewRef = new WeakReference(anchorView);
        this.sizeViewRef = new WeakReference(sizeView);
        this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap noiseBitmap = (Bitmap) GlassDrawable.noiseBitmap.getValue();
        // Repeat tiling lets the small noise bitmap cover bounds of any size.
        this.noiseShader = new BitmapShader(noiseBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.bitmapMatrix = new Matrix();
        this.noiseMatrix = new Matrix();
        // Inputs are clamped: brightness to -100..100, blurStrength to 10..100 and
        // gradientStrength to 0..100.
        this.brightness = MathUtils.clampInt(brightness, -100, 100);
        this.blurStrength = MathUtils.clampInt(blurStrength, 10, 100);
        this.gradientStrength = MathUtils.clampInt(gradientStrength, 0, 100);
        int clampedBrightness = MathUtils.clampInt(this.brightness, -100, 100);
        // Brightness 0 gives -20 when dark and 20 when light. Otherwise the offset is 1.5 times
        // brightness, so 40 gives 60, and 100 gives 150, which is clamped to 100.
        int offset = (clampedBrightness == 0) ? (isDark ? -20 : 20) : MathUtils.roundToInt(clampedBrightness * 1.5f);
        this.shadowOffset = MathUtils.clampInt(offset, -100, 100);
        int level = MathUtils.clampInt(this.brightness, -100, 100);
        // Default magnitude when brightness is 0: 8 for dark, 5 for light.
        int innerOffset = isDark ? 8 : 5;
        if (level != 0) {
            // Otherwise round(|level| * 0.7 + 4), capped at 10 for dark or 7 for light. For
            // example, level 20 on light gives round(18) = 18, which is capped to 7.
            innerOffset = MathUtils.clampInt(MathUtils.roundToInt(Math.abs(level) * 0.7f + 4.0f), 0, isDark ? 10 : 7);
        }
        // Light themes get a negative offset and so a black inner shadow; dark themes get a
        // positive offset and a white one.
        this.innerShadowOffset = isDark ? innerOffset : -innerOffset;
        // blurStrength 10 gives a fraction of 0.1, border 1.08 and rim 2.44; blurStrength 100
        // gives border 1.8 and rim 4.6.
        float blurFraction = this.blurStrength / 100.0f;
        this.borderWidth = MathUtils.clampFloat(1.0f + (blurFraction * 0.8f), 1.0f, 1.8f);
        this.rimWidth = MathUtils.clampFloat(2.2f + (blurFraction * 2.4f), 2.0f, 4.6f);
        // Filtering matters because the bitmap is scaled.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        paint.setShader(bitmapShader);
        this.fillPaint = paint;
        // Flag 1 is ANTI_ALIAS_FLAG.
        this.shadowPaint = new Paint(1);
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        this.borderPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.STROKE);
        this.highlightPaint = paint3;
        this.shadeGradientPaint = new Paint(1);
        Paint paint4 = new Paint(1);
        paint4.setStyle(Paint.Style.STROKE);
        this.rimPaint = paint4;
        // Flag 7 combines anti-alias, bitmap filtering and dithering (1 | 2 | 4).
        Paint paint5 = new Paint(7);
        paint5.setShader(noiseShader);
        this.noisePaint = paint5;
        this.boundsRect = new RectF();
        this.insetRect = new RectF();
        this.anchorLocation = new int[2];
        this.sizeLocation = new int[2];
        this.cachedWidth = -1;
        this.cachedHeight = -1;
        this.cachedOffsetX = Integer.MIN_VALUE;
        this.cachedOffsetY = Integer.MIN_VALUE;
        this.cachedLeft = Float.NaN;
        this.cachedTop = Float.NaN;
        this.cachedGradientTop = Float.NaN;
        this.cachedGradientBottom = Float.NaN;
        this.cachedGradientAlpha = -1;
        this.cachedRimTop = Float.NaN;
        this.cachedRimBottom = Float.NaN;
        this.cachedRimAlpha = -1;
        this.cachedRimWidth = Float.NaN;
        this.cachedHighlightTop = Float.NaN;
        this.cachedHighlightBottom = Float.NaN;
        this.cachedHighlightAlpha = -1;
        this.cachedHighlightWidth = Float.NaN;
        this.alpha = 255;
    }

    /**
     * Fills the bounds with flat black or white at an opacity proportional to |offset|, scaled by
     * the master alpha. Offset -20 at alpha 255 gives black at 20 * 255 / 100 = 51; offset 0 draws
     * nothing.
     */
    public final void drawShadow(Canvas canvas, int offset) {
        int absOffset = Math.abs(offset);
        int clamped = MathUtils.clampInt((int) (MathUtils.clampInt(absOffset, -100, 100) * 255 / 100.0f * this.alpha / 255.0f), 0, 255);
        if (clamped <= 0) {
            return;
        }
        int shadowColor = Color.argb(clamped,
                Color.red(offset < 0 ? -16777216 : -1),
                Color.green(offset < 0 ? -16777216 : -1),
                Color.blue(offset < 0 ? -16777216 : -1));
        Paint paint = this.shadowPaint;
        paint.setColor(shadowColor);
        canvas.drawRoundRect(this.boundsRect, this.cornerRadius, this.cornerRadius, paint);
    }

    /**
     * Scales a layer's base alpha by the master alpha and clamps it. For example, 52 at master
     * alpha 128 gives 26.
     */
    public final int scaleAlpha(int alpha) {
        int scaled = (int) (((float) alpha) * ((float) this.alpha) / 255.0f);
        return MathUtils.clampInt(scaled, 0, 255);
    }

    @Override
    public final void draw(Canvas canvas) {
        this.boundsRect.set(getBounds());
        // Empty bounds draw nothing.
        if (this.boundsRect.width() <= 0.0f || this.boundsRect.height() <= 0.0f) {
            return;
        }
        View anchorView = (View) this.anchorViewRef.get();
        View sizeView = (View) this.sizeViewRef.get();
        // Nothing is drawn if either view has been collected or the size view has not been laid
        // out.
        if (anchorView == null || sizeView == null || sizeView.getWidth() <= 0 || sizeView.getHeight() <= 0) {
            return;
        }
        anchorView.getLocationInWindow(this.anchorLocation);
        sizeView.getLocationInWindow(this.sizeLocation);
        // Offset of the anchor from the size view in window coordinates, which decides which part
        // of the bitmap shows through.
        int dx = this.anchorLocation[0] - this.sizeLocation[0];
        int dy = this.anchorLocation[1] - this.sizeLocation[1];
        float width = sizeView.getWidth();
        float height = sizeView.getHeight();
        int wInt = (int) width;
        int hInt = (int) height;
        // The bitmap matrix is recomputed only when the size or offset differs from the cached
        // values.
        if (wInt != this.cachedWidth || hInt != this.cachedHeight || dx != this.cachedOffsetX || dy != this.cachedOffsetY) {
            float scaleX = width / this.bitmap.getWidth();
            float scaleY = height / this.bitmap.getHeight();
            // Centre-crop: the larger ratio makes the bitmap cover the view. A 1080x1920 view over
            // a 540x480 bitmap gives ratios 2 and 4, so the scale is 4.
            float scale = Math.max(scaleX, scaleY);
            // Centres the scaled bitmap, then subtracts the anchor offset so the shader samples
            // the region under the anchor. In the example above, translateX = (1080 - 2160) / 2 -
            // dx = -540 - dx.
            float translateX = ((width - (this.bitmap.getWidth() * scale)) * 0.5f) - ((float) dx);
            float translateY = ((height - (this.bitmap.getHeight() * scale)) * 0.5f) - ((float) dy);
            this.bitmapMatrix.reset();
            this.bitmapMatrix.setScale(scale, scale);
            this.bitmapMatrix.postTranslate(translateX, translateY);
            this.bitmapShader.setLocalMatrix(this.bitmapMatrix);
            this.cachedWidth = wInt;
            this.cachedHeight = hInt;
            this.cachedOffsetX = dx;
            this.cachedOffsetY = dy;
        }
        // The bitmap fill comes first; every later layer paints over it.
        canvas.drawRoundRect(this.boundsRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
        if (this.hasInnerShadow) {
            drawShadow(canvas, this.innerShadowOffset);
        }
        if (this.hasOffsetShadow) {
            drawShadow(canvas, this.shadowOffset);
        }
        // The noise layer has a base alpha of 52 before master scaling.
        int noiseAlpha = scaleAlpha(52);
        if (noiseAlpha > 0) {
            // The noise pattern is pinned to the bounds' top-left, so it moves with the drawable
            // rather than with the canvas.
            if (this.boundsRect.left != this.cachedLeft || this.boundsRect.top != this.cachedTop) {
                this.noiseMatrix.reset();
                this.noiseMatrix.setTranslate(this.boundsRect.left, this.boundsRect.top);
                this.noiseShader.setLocalMatrix(this.noiseMatrix);
                this.cachedLeft = this.boundsRect.left;
                this.cachedTop = this.boundsRect.top;
            }
            this.noisePaint.setAlpha(noiseAlpha);
            canvas.drawRoundRect(this.boundsRect, this.cornerRadius, this.cornerRadius, this.noisePaint);
        }
        // gradientStrength 0 skips both the bottom shade and the inner rim.
        if (this.gradientStrength > 0) {
            // The shade's peak alpha is up to 22. For example, strength 50 at master alpha 255
            // gives 11.
            int bottomAlpha = MathUtils.clampInt((int) (22 * this.gradientStrength / 100.0f * this.alpha / 255.0f), 0, 255);
            if (bottomAlpha > 0) {
                LinearGradient gradient = this.shadowGradient;
                if (gradient == null || this.cachedGradientAlpha != bottomAlpha || this.cachedGradientTop != this.boundsRect.top || this.cachedGradientBottom != this.boundsRect.bottom) {
                    // Transparent over the top 58 %, then darkening to bottomAlpha at the bottom
                    // edge.
                    gradient = new LinearGradient(0.0f, this.boundsRect.top, 0.0f, this.boundsRect.bottom,
                            new int[]{0, 0, Color.argb(bottomAlpha, 0, 0, 0)},
                            new float[]{0.0f, 0.58f, 1.0f},
                            Shader.TileMode.CLAMP);
                    this.shadowGradient = gradient;
                    this.cachedGradientAlpha = bottomAlpha;
                    this.cachedGradientTop = this.boundsRect.top;
                    this.cachedGradientBottom = this.boundsRect.bottom;
                }
                this.shadeGradientPaint.setShader(gradient);
                canvas.drawRoundRect(this.boundsRect, this.cornerRadius, this.cornerRadius, this.shadeGradientPaint);
            }
            // The rim's peak alpha is up to 18, scaled the same way as the shade.
            int rimAlpha = MathUtils.clampInt((int) (18 * this.gradientStrength / 100.0f * this.alpha / 255.0f), 0, 255);
            if (rimAlpha > 0) {
                this.insetRect.set(this.boundsRect);
                float rimW = this.rimWidth * 0.5f;
                // Insetting by half the stroke width keeps the whole stroke inside the bounds.
                this.insetRect.inset(rimW, rimW);
                this.rimPaint.setStrokeWidth(this.rimWidth);
                LinearGradient gradient = this.borderGradient;
                if (gradient == null || this.cachedRimAlpha != rimAlpha || this.cachedRimWidth != this.rimWidth || this.cachedRimTop != this.insetRect.top || this.cachedRimBottom != this.insetRect.bottom) {
                    // Transparent down to 48 %, 52 % of rimAlpha at 82 %, and full rimAlpha at the
                    // bottom.
                    gradient = new LinearGradient(0.0f, this.insetRect.top, 0.0f, this.insetRect.bottom,
                            new int[]{0, 0, Color.argb(MathUtils.clampInt((int) (0.52f * ((float) rimAlpha)), 0, 255), 0, 0, 0), Color.argb(rimAlpha, 0, 0, 0)},
                            new float[]{0.0f, 0.48f, 0.82f, 1.0f},
                            Shader.TileMode.CLAMP);
                    this.borderGradient = gradient;
                    this.cachedRimAlpha = rimAlpha;
                    this.cachedRimWidth = this.rimWidth;
                    this.cachedRimTop = this.insetRect.top;
                    this.cachedRimBottom = this.insetRect.bottom;
                }
                this.rimPaint.setShader(gradient);
                // The radius shrinks by the inset so the stroke follows the outer corner curve,
                // and is floored at zero for small corner radii.
                float radius = this.cornerRadius - rimW;
                if (radius < 0.0f) {
                    radius = 0.0f;
                }
                canvas.drawRoundRect(this.insetRect, radius, radius, this.rimPaint);
            }
        }
        // Draws two strokes of the same width: a flat white border at base alpha 56, then a white
        // highlight gradient at base alpha 86 over it.
        if (this.hasRim) {
            if (this.borderWidth > 0.0f) {
                int borderColor = scaleAlpha(56);
                if (borderColor > 0) {
                    this.insetRect.set(this.boundsRect);
                    float rimW = this.borderWidth * 0.5f;
                    this.insetRect.inset(rimW, rimW);
                    this.borderPaint.setStrokeWidth(this.borderWidth);
                    // Clearing the shader makes the solid colour take effect.
                    this.borderPaint.setShader(null);
                    this.borderPaint.setColor(Color.argb(borderColor, 255, 255, 255));
                    float radius = this.cornerRadius - rimW;
                    if (radius < 0.0f) {
                        radius = 0.0f;
                    }
                    canvas.drawRoundRect(this.insetRect, radius, radius, this.borderPaint);
                }
            }
            if (this.borderWidth > 0.0f) {
                int highlightAlpha = scaleAlpha(86);
                if (highlightAlpha > 0) {
                    this.insetRect.set(this.boundsRect);
                    float highlightW = this.borderWidth * 0.5f;
                    this.insetRect.inset(highlightW, highlightW);
                    this.highlightPaint.setStrokeWidth(this.borderWidth);
                    LinearGradient gradient = this.rimGradient;
                    if (gradient == null || this.cachedHighlightAlpha != highlightAlpha || this.cachedHighlightWidth != this.borderWidth || this.cachedHighlightTop != this.insetRect.top || this.cachedHighlightBottom != this.insetRect.bottom) {
                        // White at full highlightAlpha at the top, 28 % of it at 34 % of the
                        // height, and transparent at the bottom.
                        gradient = new LinearGradient(0.0f, this.insetRect.top, 0.0f, this.insetRect.bottom,
                                new int[]{Color.argb(highlightAlpha, 255, 255, 255),
                                        Color.argb(MathUtils.clampInt((int) (0.28f * ((float) highlightAlpha)), 0, 255), 255, 255, 255), 0},
                                new float[]{0.0f, 0.34f, 1.0f},
                                Shader.TileMode.CLAMP);
                        this.rimGradient = gradient;
                        this.cachedHighlightAlpha = highlightAlpha;
                        this.cachedHighlightWidth = this.borderWidth;
                        this.cachedHighlightTop = this.insetRect.top;
                        this.cachedHighlightBottom = this.insetRect.bottom;
                    }
                    this.highlightPaint.setShader(gradient);
                    float radius = this.cornerRadius - highlightW;
                    if (radius < 0.0f) {
                        radius = 0.0f;
                    }
                    canvas.drawRoundRect(this.insetRect, radius, radius, this.highlightPaint);
                }
            }
        }
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because the layers are semi-transparent and the area outside the
        // rounded corners is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        // The fill paint takes the alpha directly; the other layers read this.alpha on the next
        // draw, which invalidateSelf requests.
        this.alpha = MathUtils.clampInt(alpha, 0, 255);
        this.fillPaint.setAlpha(this.alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the bitmap fill gets the filter; the overlay paints are unaffected.
        this.fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
