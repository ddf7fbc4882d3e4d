package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Blur renderer (RenderCache → BlurRenderer): below API 33 it declines at once without
 * touching the canvas or its source; where the RenderNode effects fail (as in this runtime) the
 * first draw turns the cache off for good. Either way tryDraw answers false, so the glass view
 * draws its flat colour instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlassBlurFallbackTest {

    private final BlurParams params = BlurParamsFactory.create(120, 40, 20f, false, BottomTabLiquidGlassConfig.DEFAULT,
            0, 120, 0f, 0f, 0f, 0f, false, 0);
    private final int[] passes = {0};
    private final FilterListener4 source = (node, canvas, index, extra) -> passes[0]++;

    @Test
    public void missingEffectsDeclineWithoutDrawing() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            Bitmap out = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
            RenderCache cache = new RenderCache(6, true);
            assertFalse(cache.tryDraw(new Canvas(out), 120, 40, params, 1L, source));
            assertNull(cache.renderer);
            assertFalse(cache.failed);
            assertEquals(0, passes[0]);
            assertEquals(Color.TRANSPARENT, out.getPixel(60, 20));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void failingEffectsTurnTheCacheOffForGood() {
        Bitmap out = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        RenderCache cache = new RenderCache(6, true);
        assertFalse(cache.tryDraw(new Canvas(out), 120, 40, params, 1L, source));
        assertTrue(cache.failed);
        assertNull(cache.renderer);
        assertFalse(cache.initialized);
        int tried = passes[0];
        assertFalse(cache.tryDraw(new Canvas(out), 120, 40, params, 2L, source));
        assertEquals(tried, passes[0]);
    }
}
