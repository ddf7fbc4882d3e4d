/*
 * Draws one rounded square per ReplyIconStyle constant, each centred in an equal share of the
 * view's width. The emphasised constant is filled and the rest are stroked. onDraw reads the
 * density and darkTheme fields on each pass; setTheme and updateStyle change them but call
 * invalidate only when a value actually differs, so repeating the same values causes no redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws the reply bar's action icons (ReplyIconStyle.items) in equal slots: outlined 22dp
 * glyphs, the emphasised one filled, in the theme's icon colour.
 */
public final class ReplyIconView extends View {
    public final ReplyIconStyle emphasised;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF glyph = new RectF();
    public float density;
    public boolean darkTheme;

    public ReplyIconView(Context context, ReplyIconStyle emphasised, float density, boolean darkTheme) {
        super(context);
        this.emphasised = emphasised;
        this.density = density;
        this.darkTheme = darkTheme;
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    public void setTheme(boolean dark) {
        if (darkTheme != dark) {
            darkTheme = dark;
            invalidate();
        }
    }

    public void updateStyle(float density, boolean dark) {
        if (this.density != density || darkTheme != dark) {
            this.density = density;
            darkTheme = dark;
            invalidate();
        }
    }

    /** The height the icons need: 22dp plus 8dp above and below. */
    public int getContentHeight() {
        // At density 2.75 this is 104.5 px, which Math.round turns into 105.
        return Math.round(38.0F * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = ReplyIconStyle.items.size();
        if (getWidth() <= 0 || getHeight() <= 0 || count == 0) {
            return;
        }
        // With a width of 1080 and three items, each slot is 360 px, so the icons centre at x =
        // 180, 540 and 900.
        float slot = getWidth() / (float) count;
        float size = 22.0F * density;
        paint.setColor(darkTheme ? 0xDDFFFFFF : 0xDD1F1F1F);
        paint.setStrokeWidth(1.8F * density);
        for (int i = 0; i < count; i++) {
            float cx = slot * i + slot / 2.0F;
            float cy = getHeight() / 2.0F;
            glyph.set(cx - size / 2.0F, cy - size / 2.0F, cx + size / 2.0F, cy + size / 2.0F);
            // The comparison is by identity, so a null emphasised constant leaves every icon
            // stroked.
            paint.setStyle(ReplyIconStyle.items.get(i) == emphasised ? Paint.Style.FILL : Paint.Style.STROKE);
            // The corner radius is a third of the icon size, about 7.3dp for the 22dp glyph.
            canvas.drawRoundRect(glyph, size / 3.0F, size / 3.0F, paint);
        }
    }
}
