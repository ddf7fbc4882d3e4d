package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

/**
 * The blurred backdrop of one glass view: a BlurRenderer that re-records only when its inputs
 * change, drawn back scaled up into the glass shape with the theme colour over it. `slot` tells
 * the owners apart in the log (6 floating bar, 5 tab highlight, 3 tab overlay); `enabled` is the
 * liquid glass switch the owner was built with.
 */
public final class RenderCache {
    public final int slot;
    public boolean enabled;
    public boolean failed;
    /** Set after the first frame has been drawn through the renderer. */
    public boolean initialized;
    public BlurRenderer renderer;
    public final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();
    public final RectF bounds = new RectF();

    public RenderCache(int slot, boolean enabled) {
        this.slot = slot;
        this.enabled = enabled;
    }

    /** RenderNode effects need API 33 and a renderer that has not failed before. */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33 && !failed;
    }

    /**
     * Draws the glass and returns true, or returns false (the caller draws its flat fallback) when
     * effects are missing or the draw fails; a failure turns this cache off for good.
     */
    public boolean tryDraw(Canvas canvas, int width, int height, BlurParams params, long key, FilterListener4 source) {
        if (!isSupported()) {
            return false;
        }
        try {
            draw(canvas, width, height, params, key, source);
            return true;
        } catch (Throwable e) {
            failed = true;
            release();
            HookLogger.log("[LiquidGlass] blur renderer " + slot + " disabled: " + e.getMessage());
            return false;
        }
    }

    public void draw(Canvas canvas, int width, int height, BlurParams params, long key, FilterListener4 source) {
        BlurRenderer blur = renderer;
        if (blur == null) {
            blur = new BlurRenderer(this);
            renderer = blur;
        }
        int level = BlurLevel.from(params.sigma).level;
        blur.drawBlur(width, height, level, params, key, source);
        float r = Math.min(params.cornerRadius > 0.0F ? params.cornerRadius : Float.MAX_VALUE, Math.min(width, height) / 2.0F);
        int save = canvas.save();
        try {
            clip.reset();
            bounds.set(0.0F, 0.0F, width, height);
            clip.addRoundRect(bounds, r, r, Path.Direction.CW);
            canvas.clipPath(clip);
            int save2 = canvas.save();
            // The recording starts blurRadius before the glass and is 1/2^level of its size.
            float factor = 1 << level;
            canvas.translate(-blur.blurRadius, -blur.blurRadius);
            canvas.scale(factor, factor);
            canvas.drawRenderNode(blur.contentNode);
            canvas.restoreToCount(save2);
            tintPaint.setColor(params.color);
            canvas.drawRect(bounds, tintPaint);
            initialized = true;
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public void release() {
        BlurRenderer blur = renderer;
        renderer = null;
        if (blur != null) {
            blur.contentNode.discardDisplayList();
        }
    }
}
