package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the host dark mode bridge: the resolved targets, the controller of the settings page
 * seen last and its switch state; `syncing` is set while the bridge itself moves the switch, so
 * the host's change callback is skipped (ReturnNullInterceptor kind 0).
 */
public final class DarkModeBridgeState {
    public static volatile DarkModeBridgeTargets targets;
    public static volatile Object lastController;
    public static volatile boolean lastDarkMode;
    public static final AtomicBoolean syncing = new AtomicBoolean(false);

    private DarkModeBridgeState() {
    }
}
