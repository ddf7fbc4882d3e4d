package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Liquid-glass highlight springs: a snap stops all motion; a released drag that has
 * reached its x target settles (scale and alpha head back to 1); a moving spring comes to rest.
 */
public class GlassSpringTest {

    @Test
    public void snapStopsAndSettleReleasesAtTarget() {
        SpringAnimator s = new SpringAnimator(false);
        s.setOffset(120f);
        assertFalse(s.isAnimating());
        assertEquals(120f, s.xSpring.current, 0f);
        s.active = true;
        s.scaleSpring.target = 1.3f;
        s.settle();
        assertFalse(s.active);
        assertEquals(1f, s.scaleSpring.target, 0f);
    }

    @Test
    public void springComesToRestAtItsTarget() {
        ScrollAnimator a = new ScrollAnimator(0f, Math.sqrt(1000.0), 1, 0.1f);
        a.target = 50f;
        assertTrue(a.isRunning());
        for (int i = 0; i < 600 && a.isRunning(); i++) {
            a.step(1f / 120f);
        }
        assertFalse(a.isRunning());
        assertEquals(50f, a.current, 0.1f);
    }
}
