package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The forum bottom sheet's smooth-init check and the end of a failed terminal-state sync.
 */
public final class TerminalStateSync {
    /** getSmoothInit() of the view (2 = still pending), or null when the sync is over or the call failed. */
    public static Integer checkSmoothInit(ForumTopShiftSymbols symbols, View view, AtomicBoolean finished) {
        if (finished.get()) {
            return null;
        }
        try {
            return (Integer) symbols.smoothInitGetterMethod.invoke(view);
        } catch (Throwable e) {
            fail(finished, "native terminal state sync FAILED: " + e.getMessage());
            return null;
        }
    }

    /** Ends the sync once and logs why. */
    public static void fail(AtomicBoolean finished, String message) {
        if (finished.compareAndSet(false, true)) {
            HookLogger.logInfo("[ForumNativeTopShiftBlockHook] " + message);
        }
    }
}
