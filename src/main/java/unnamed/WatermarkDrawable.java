/*
 * Draws an optional wrapped drawable, then covers the same bounds with a repeating, rotated text
 * watermark clipped to a rounded rectangle. The constructor measures the font once and turns
 * density into pixel sizes. draw lays out staggered rows of tiles and gives each tile its own gray
 * gradient, seeded from the text, row and column, so the pattern stays the same between redraws.
 * Alpha scales both the wrapped drawable and the text, while the color filter only reaches the
 * wrapped drawable.
 */
package unnamed;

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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class WatermarkDrawable extends Drawable {

    public final Drawable drawable;
    public final String text;
    public final float cornerRadius;
    public final Paint paint;
    public final float textBaseline;
    public final float textHeight;
    public final float horizontalPadding;
    public final float minTileWidth;
    public final float rowSpacing;
    public final Path path;
    public final RectF rect;
    public int alpha;
    public ColorFilter colorFilter;

    public WatermarkDrawable(Drawable drawable, String text, float density, float cornerRadius) {
        this.drawable = drawable;
        this.text = text;
        this.cornerRadius = cornerRadius;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(9f * density);
        paint.setTypeface(Typeface.MONOSPACE);
        this.paint = paint;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // (ascent + descent) / 2 is the offset from the baseline to the vertical middle of the
        // glyphs. For example, ascent -8.4 and descent 2.2 give -3.1. draw uses this offset to
        // center each gradient on the text.
        textBaseline = (fontMetrics.ascent + fontMetrics.descent) * 0.5f;
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Floored at 1 so the gradients keep a non-zero vertical extent even if the font metrics
        // collapse.
        if (textHeight < 1f) textHeight = 1f;
        this.textHeight = textHeight;
        horizontalPadding = 64f * density;
        minTileWidth = 126f * density;
        rowSpacing = 80f * density;
        path = new Path();
        rect = new RectF();
        alpha = 255;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // An empty or inverted rectangle draws nothing, not even the wrapped drawable.
        if (bounds.width() <= 0 || bounds.height() <= 0) return;

        // The wrapped drawable receives the current bounds, alpha and color filter on every draw,
        // so changes reach it without separate tracking.
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.setAlpha(alpha);
            drawable.setColorFilter(colorFilter);
            drawable.draw(canvas);
        }

        // Null or blank text leaves only the wrapped drawable.
        String text = !StringUtils.isNullOrBlank(this.text) ? this.text : null;
        if (text == null) return;

        Paint paint = this.paint;
        float textWidth = paint.measureText(text);
        if (textWidth < 1f) textWidth = 1f;
        // Each tile is the text width plus 64dp of padding, but never narrower than 126dp.
        float tileWidth = Math.max(textWidth + horizontalPadding, minTileWidth);
        // The grid extends by width + height beyond each edge, so that after the -26 degree
        // rotation the tiles still reach every corner of the clip. For example, 100 by 50 bounds
        // add 150 on every side, so x runs from left - 150 to right + 150.
        float expansion = (float) bounds.width() + bounds.height();
        float startX = bounds.left - expansion;
        float endX = bounds.right + expansion;
        float startY = bounds.top - expansion;
        float endY = bounds.bottom + expansion;
        // The base text alpha is 108 out of 255, scaled by the drawable alpha: an alpha of 128
        // gives 54.
        int textAlpha = MathUtils.clamp((int) (108 * alpha / 255f), 0, 255);
        paint.setColor(Color.argb(textAlpha, 210, 210, 210));

        // The matching restore at the end undoes both the clip and the rotation for any later
        // drawing on this canvas.
        int restoreCount = canvas.save();
        RectF rect = this.rect;
        rect.set(bounds);
        Path path = this.path;
        path.reset();
        float radius = cornerRadius;
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.rotate(-26f, bounds.exactCenterX(), bounds.exactCenterY());
        int row = 0;
        for (float y = startY; y <= endY; y += rowSpacing, row++) {
            // Odd rows shift by half a tile, so the rows are staggered like bricks.
            float x = startX + ((row % 2 == 0) ? 0f : tileWidth * 0.5f);
            int column = 0;
            for (; x <= endX; x += tileWidth, column++) {
                // Integer overflow wraps, and masking off the sign bit keeps seed non-negative, so
                // every modulo below stays in range.
                int seed = ((text.hashCode() * 31 + row * 73856093) * 31
                        + column * 19349663) & 0x7FFFFFFF;
                // gray1 lies in 42..99 and gray2 in 188..243, so each gradient runs from a darker
                // to a lighter gray. Tile alpha is 96..127 before it is scaled by the drawable
                // alpha, which keeps every tile partly transparent.
                int gray1 = 42 + (seed >>> 5) % 58;
                int gray2 = 188 + (seed >>> 11) % 56;
                int textAlpha2 = 96 + seed % 32;
                textAlpha2 = MathUtils.clamp((int) (alpha * textAlpha2 / 255f), 0, 255);
                int startColor = Color.argb(textAlpha2, gray1, gray1, gray1);
                int endColor = Color.argb(textAlpha2, gray2, gray2, gray2);
                float halfWidth = textWidth * 0.5f;
                float halfHeight = textHeight * 0.5f;
                float baseline = y + textBaseline;
                float gradientStartX;
                float gradientStartY;
                float gradientEndX;
                float gradientEndY;
                // seed % 6 picks the gradient direction: horizontal in either direction, one of
                // the two diagonals starting at the top, top to bottom, or bottom-left to
                // top-right.
                switch (seed % 6) {
                    case 0:
                        gradientStartX = x - halfWidth;
                        gradientEndX = x + halfWidth;
                        gradientStartY = baseline;
                        gradientEndY = baseline;
                        break;
                    case 1:
                        gradientStartX = x + halfWidth;
                        gradientEndX = x - halfWidth;
                        gradientStartY = baseline;
                        gradientEndY = baseline;
                        break;
                    case 2:
                        gradientStartX = x - halfWidth;
                        gradientStartY = baseline - halfHeight;
                        gradientEndX = x + halfWidth;
                        gradientEndY = baseline + halfHeight;
                        break;
                    case 3:
                        gradientStartX = x + halfWidth;
                        gradientStartY = baseline - halfHeight;
                        gradientEndX = x - halfWidth;
                        gradientEndY = baseline + halfHeight;
                        break;
                    case 4:
                        gradientStartX = x;
                        gradientStartY = baseline - halfHeight;
                        gradientEndX = x;
                        gradientEndY = baseline + halfHeight;
                        break;
                    default:
                        gradientStartX = x - halfWidth;
                        gradientStartY = baseline + halfHeight;
                        gradientEndX = x + halfWidth;
                        gradientEndY = baseline - halfHeight;
                        break;
                }
                paint.setShader(new LinearGradient(gradientStartX, gradientStartY,
                        gradientEndX, gradientEndY, startColor, endColor, Shader.TileMode.CLAMP));
                // The text is drawn centered on x at baseline y, while its gradient is centered on
                // the glyph middle at y + textBaseline.
                canvas.drawText(text, x, y, paint);
            }
        }
        // Clearing the shader keeps the last tile's gradient off the shared paint.
        paint.setShader(null);
        canvas.restoreToCount(restoreCount);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Clamped to 0..255 before it scales both the wrapped drawable and the text.
        this.alpha = MathUtils.clamp(alpha, 0, 255);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    /**
     * Reported as translucent because the watermark text is never fully opaque.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * -1 means no intrinsic size, so the drawable takes whatever bounds it is given.
     */
    @Override
    public final int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public final int getIntrinsicHeight() {
        return -1;
    }
}
