package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide state shared between threads through atomics and a concurrent set. Each entry point
 * below does nothing while autoRefreshHookEnabled is off.
 */
public final class AutoRefreshHook {
    public static final ConcurrentHashMap.KeySetView<Object, Boolean> pendingKeys =
            ConcurrentHashMap.newKeySet();
    public static final AtomicBoolean started = new AtomicBoolean(false);
    // uptimeMillis until which a user refresh gesture is considered active; 0 after an automatic phase
    public static final AtomicLong refreshDeadline = new AtomicLong(0L);
    public static final AtomicInteger refreshCount = new AtomicInteger(0);
    public static final AtomicBoolean paused = new AtomicBoolean(false);

    private static final long ACTION_WINDOW_MS = 8_000L;

    /**
     * Clearing the deadline means a refresh seen after an automatic phase is not treated as
     * user-driven until a new gesture arrives.
     */
    public static void onAutomaticPhase(String phaseName) {
        if (!HookConfig.settings.autoRefreshHookEnabled) return;
        refreshDeadline.set(0L);
        if (HookLogger.verbose.isEnabled())
            HookLogger.log("[AutoRefreshHook] automatic phase: ".concat(phaseName));
    }

    public static void onUserRefresh(String gesture) {
        if (!HookConfig.settings.autoRefreshHookEnabled) return;
        // A gesture at uptime 100000 keeps the window open until 108000. uptimeMillis stops during
        // deep sleep, so this is not wall-clock time.
        refreshDeadline.set(SystemClock.uptimeMillis() + ACTION_WINDOW_MS);
        if (HookLogger.verbose.isEnabled())
            HookLogger.log("[AutoRefreshHook] user refresh gesture: ".concat(gesture));
    }

}
