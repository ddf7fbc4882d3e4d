package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Install guard of the host dark mode bridge: set by the caller that installs it.
 */
public final class BridgeGuard {
    public static final AtomicBoolean installing = new AtomicBoolean(false);

    private BridgeGuard() {
    }
}
