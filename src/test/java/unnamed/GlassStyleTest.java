package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved glass style is one JSON object per mode: it must come back equal, take the
 * defaults for missing fields and keep every value inside the ranges the dialog's sliders allow.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassStyleTest {

    @Test
    public void styleSurvivesJsonRoundTrip() throws Exception {
        NativeGlassStyle style = new NativeGlassStyle("/data/bg.jpg", "/data/bg_blur.png", 0xFF336699, 0xFF112233,
                Arrays.asList(0xFF112233, 0xFFAABBCC), -40, 70, 20, true, 35, true);
        NativeGlassStyle back = NativeGlassStyle.fromJson(style.toJson());
        assertEquals(style, back);
        assertEquals(Arrays.asList(0xFF112233, 0xFFAABBCC), back.tintPalette);
    }

    @Test
    public void missingFieldsTakeDefaultsAndValuesAreClamped() throws Exception {
        NativeGlassStyle partial = NativeGlassStyle.fromJson("{\"backgroundImagePath\":\"/x.png\",\"tintAlphaPercent\":150,\"cardRadiusDp\":90}");
        assertEquals("/x.png", partial.name);
        assertEquals(100, partial.tintAlphaPercent);
        assertEquals(32, partial.cardRadiusDp);
        assertEquals(NativeGlassStyle.DEFAULT_BLUR_PERCENT, partial.cardBlurPercent);
        assertNull(partial.autoTintColor);
        assertEquals(new NativeGlassStyle(), NativeGlassStyle.fromJson("{}"));
    }
}
