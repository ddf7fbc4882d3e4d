package unnamed;

/**
 * Marker stored in a lazy value before it is computed.
 */
public final class Sentinels {
    public static final Object UNINITIALIZED = new Object();

    private Sentinels() {
    }
}
