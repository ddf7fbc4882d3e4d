package unnamed;

/**
 * volatile makes a write on one thread visible to readers on other threads. The flag starts
 * enabled.
 */
public final class VolatileFlagHolder {

    /**
     * Mutable runtime switch.
     */
    public volatile boolean enabled = true;
}
