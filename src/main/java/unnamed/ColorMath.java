package unnamed;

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
}
