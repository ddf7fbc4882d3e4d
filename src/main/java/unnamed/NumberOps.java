package unnamed;

/**
 * Arithmetic on boxed longs.
 */
public final class NumberOps {
    public static final NumberOps INSTANCE = new NumberOps();

    private NumberOps() {
    }

    // The sum of the two values, as a Long.
    public Object add(Object first, Object second) {
        return Long.valueOf(((Number) first).longValue() + ((Number) second).longValue());
    }
}
