package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Tint and blur rules of the glass background (overlay, blur cache): the overlay is
 * black below 0 and white above with alpha |scale|·0.6; the software blur keeps a flat image flat,
 * spreads a bright dot and never grows past the requested size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlassTintBlurTest {

    @Test
    public void overlayAndAlphaRules() {
        assertEquals(Color.argb(153, 0, 0, 0), ColorMath.overlayColor(-100));
        assertEquals(Color.argb(153, 0, 0, 0), ColorMath.overlayColor(-250));
        assertEquals(0, Color.alpha(ColorMath.overlayColor(0)));
        assertEquals(Color.argb(77, 255, 255, 255), ColorMath.overlayColor(50));
        assertEquals(0x80336699, ColorMath.withAlpha(0xFF336699, 128));
        assertEquals(0xFF336699, ColorMath.withAlpha(0x00336699, 999));
        assertEquals(1, ColorMath.blurRadius(0));
        assertEquals(24, ColorMath.blurRadius(100));
    }

    @Test
    public void blurKeepsFlatSpreadsDotsAndScalesDown() {
        Bitmap flat = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        flat.eraseColor(0xFF4080C0);
        Bitmap out = ColorMath.blurBitmap(flat, 60, 40);
        assertEquals(40, out.getWidth());
        assertEquals(20, out.getHeight());
        assertEquals(0xFF4080C0, out.getPixel(0, 0));
        assertEquals(0xFF4080C0, out.getPixel(39, 19));

        Bitmap dot = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(10, 10, Color.WHITE);
        Bitmap spread = ColorMath.blurBitmap(dot, 10, 100);
        int centre = Color.red(spread.getPixel(10, 10));
        assertTrue(centre > 0 && centre < 255);
        assertTrue(Color.red(spread.getPixel(11, 10)) > 0);
        assertEquals(255, Color.alpha(spread.getPixel(0, 0)));
    }
}
