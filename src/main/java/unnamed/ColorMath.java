package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour helpers of the glass styling.
 */
public final class ColorMath {
    private ColorMath() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** The colour's RGB with the given alpha (clamped to 0..255). */
    public static int withAlpha(int color, int alpha) {
        return (clamp(alpha, 0, 255) << 24) | (color & 0x00FFFFFF);
    }

    /** Overlay of a tint strength -100..100: black below 0, white above, alpha |scale| * 0.6. */
    public static int overlayColor(int scale) {
        int s = clamp(scale, -100, 100);
        int alpha = Math.round(Math.abs(s) * 255 * 0.6f / 100f);
        return s < 0 ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
    }

    /** The box radius (pixels at the preview's scale) of a blur strength 10..100 %. */
    public static int blurRadius(int blurPercent) {
        return Math.max(1, Math.round(clamp(blurPercent, 0, 100) * 24 / 100f));
    }

    /**
     * A software blur: the source is scaled so its longest side is at most maxSide, then
     * three box passes each way (close to a gaussian). The source is recycled when a copy was made.
     */
    public static Bitmap blurBitmap(Bitmap source, int blurPercent, int maxSide) {
        int w = source.getWidth(), h = source.getHeight();
        float scale = Math.min(1f, maxSide / (float) Math.max(w, h));
        int sw = Math.max(1, Math.round(w * scale)), sh = Math.max(1, Math.round(h * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, sw, sh, true);
        Bitmap out = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != source && scaled != out) {
            scaled.recycle();
        }
        if (source != out) {
            source.recycle();
        }
        int[] px = new int[sw * sh];
        int[] tmp = new int[sw * sh];
        out.getPixels(px, 0, sw, 0, 0, sw, sh);
        int r = blurRadius(blurPercent);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, sw, sh, r, true);
            boxBlur(tmp, px, sw, sh, r, false);
        }
        out.setPixels(px, 0, sw, 0, 0, sw, sh);
        return out;
    }

    /** One box pass along rows (horizontal) or columns; edges repeat the border pixel. */
    public static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int a = 0, rr = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[base + clamp(i, 0, len - 1) * step];
                a += c >>> 24; rr += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / div) << 24) | ((rr / div) << 16) | ((g / div) << 8) | (b / div);
                int add = in[base + Math.min(i + r + 1, len - 1) * step];
                int sub = in[base + Math.max(i - r, 0) * step];
                a += (add >>> 24) - (sub >>> 24);
                rr += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }
}
