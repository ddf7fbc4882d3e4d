package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    @Test
    public void rejectsPastTheWindowLimitsAndReportsDropsOnTheNextWindowsFirstGrant() {
        RateLimiter limiter = new RateLimiter(2, 10);
        assertEquals(0L, limiter.tryAcquire(1000L, 4));
        assertEquals(-1L, limiter.tryAcquire(1001L, 7));
        assertEquals(0L, limiter.tryAcquire(1002L, 6));
        assertEquals(-1L, limiter.tryAcquire(1003L, 0));
        assertEquals(2L, limiter.tryAcquire(2000L, 1));
        assertEquals(0L, limiter.tryAcquire(2001L, 1));
    }
}
