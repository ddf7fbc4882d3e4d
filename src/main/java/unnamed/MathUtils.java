/*
 * Static numeric helpers. The clamp overloads throw on an inverted range, the round overloads
 * throw on NaN, and the rest cover hex text, alpha replacement and half-open int ranges; clampInt,
 * clampFloat and roundToInt delegate.
 */
package unnamed;

/**
 * Clamping, rounding, hex and int ranges.
 */
public final class MathUtils {
    private MathUtils() {
    }

    // The value kept within [min, max].
    public static int clamp(int value, int min, int max) {
        // Throws even when value itself would fit, so callers must pass min <= max.
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * For example, -0.2 gives 0.0, 0.4 stays 0.4 and 1.7 gives 1.0.
     */
    public static double clampToUnit(double value) {
        return clamp(value, 0.0d, 1.0d);
    }

    // Nearest int, halves rounded up; NaN can't be rounded.
    public static int round(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Halves go toward positive infinity: 2.5f gives 3 and -2.5f gives -2.
        return Math.round(value);
    }

    public static int round(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.round(value);
    }

    // Lower-case hex, two digits per byte.
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // >> sign-extends negative bytes, and & 0xF keeps only the wanted nibble. For example,
            // (byte) 0xAB gives "ab".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    // The colour with its alpha replaced.
    public static int withAlpha(int color, int alpha) {
        // Keeps the RGB bits and masks alpha to 0..255 before shifting it to the top byte. For
        // example, withAlpha(0xFF112233, 0x80) gives 0x80112233.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    // from, from + 1, ..., to - 1 (empty when to <= from).
    public static IndexRange until(int from, int to) {
        // to - 1 would underflow for Integer.MIN_VALUE, so that case returns the range 1..0
        // instead. Otherwise until(2, 5) gives IndexRange(2, 4, 1).
        return to <= Integer.MIN_VALUE ? new IndexRange(1, 0, 1) : new IndexRange(from, to - 1, 1);
    }

    // Other names the callers use for clamp and round.
    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static int roundToInt(float value) {
        return round(value);
    }
}
