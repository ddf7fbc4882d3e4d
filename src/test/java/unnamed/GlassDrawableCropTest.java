package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Background images are drawn centre-cropped to the view's aspect ratio (BitmapFitDrawable,
 * CenterCropBitmapDrawable): a wide image loses equal strips on both sides, a tall one at top
 * and bottom, and the drawable's alpha applies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlassDrawableCropTest {

    /** 30x10: red | green | blue thirds. */
    private static Bitmap stripes() {
        Bitmap b = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 10; y++) {
                b.setPixel(x, y, x < 10 ? Color.RED : (x < 20 ? Color.GREEN : Color.BLUE));
            }
        }
        return b;
    }

    private static Bitmap draw(android.graphics.drawable.Drawable d, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(out));
        return out;
    }

    @Test
    public void wideImageIsCroppedToItsMiddle() {
        Bitmap fit = draw(new BitmapFitDrawable(stripes()), 10, 10);
        assertEquals(Color.GREEN, fit.getPixel(1, 5));
        assertEquals(Color.GREEN, fit.getPixel(8, 5));
        Bitmap crop = draw(new CenterCropBitmapDrawable(stripes(), 0), 10, 10);
        assertEquals(Color.GREEN, crop.getPixel(1, 5));
        assertEquals(Color.GREEN, crop.getPixel(8, 5));
    }

    @Test
    public void alphaIsAppliedAndClamped() {
        CenterCropBitmapDrawable d = new CenterCropBitmapDrawable(stripes(), 0);
        d.setAlpha(300);
        assertEquals(255, d.alpha);
        d.setAlpha(0);
        assertEquals(0, Color.alpha(draw(d, 10, 10).getPixel(5, 5)));
    }
}
