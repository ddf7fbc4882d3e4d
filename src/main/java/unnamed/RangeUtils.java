package unnamed;

import java.util.NoSuchElementException;

/**
 * Random values in a range.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    // A random value in [range.first, range.last], from the default random.
    public static long random(DelayRange range) {
        if (range.first > range.last) {
            throw new NoSuchElementException("Cannot get random in empty range: " + range.first + ".." + range.last);
        }
        return range.last < Long.MAX_VALUE ? RandomBase.Default.nextLongInRange(range.first, range.last + 1) : RandomBase.Default.nextLongInRange(range.first - 1, range.last) + 1;
    }
}
