package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the reply visibility probes. A probe waits, attempt by attempt, for the confirmation of the
 * reply it was started for; each attempt is queued as a ScanTask, and a DeferredActionRunnable (3)
 * times it out. The result is shown once as a toast.
 */
public final class HookDispatcher7 {
    public static final HookDispatcher7 INSTANCE = new HookDispatcher7();
    /**
     * Probes still waiting, by key. A removed entry can neither time out nor be confirmed again.
     */
    public static final ConcurrentHashMap<Object, ScanState2> pending = new ConcurrentHashMap<>();
    public static volatile boolean cancelled;
    public static volatile boolean shutdown;
    private static Handler handler;

    private HookDispatcher7() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Registers or re-checks a probe. A confirmed key ends it; otherwise the next attempt is queued
     * after the configured interval until the attempts run out, which times it out. Mode 0 is a
     * check, any other mode only arms the timeout; schedule false leaves the retry to the caller.
     */
    public static void runScan(ModuleHost host, ScanState2 state, int mode, boolean schedule) {
        if (cancelled || shutdown) {
            return;
        }
        SettingsSnapshot settings = HookConfig.settings;
        long interval = Math.max(0, settings.replyVisibilityProbeIntervalMs);
        int maxAttempts = Math.max(1, settings.replyVisibilityProbeMaxAttempts);
        if (mode != 0) {
            pending.put(state.key, state);
            handler().postDelayed(new DeferredActionRunnable(state.key, host, 3), interval * maxAttempts);
            return;
        }
        if (ReplyVisibilityProbeHook.seen.contains(state.key)) {
            // The confirmation already arrived: the reply is visible.
            pending.remove(state.key);
            HookLogger.info("[ReplyVisibilityProbeHook] reply visible after attempt " + state.attempt);
            return;
        }
        pending.put(state.key, state);
        if (state.attempt + 1 >= maxAttempts) {
            pending.remove(state.key);
            fail(host, state, new AgreeResult("not_visible", "评论发送后未能确认可见。"));
            return;
        }
        if (schedule) {
            handler().postDelayed(new ScanTask(host, state, 0), interval);
        }
    }

    /**
     * Ends the probe and reports its failure once per installation.
     */
    public static void fail(ModuleHost host, ScanState2 state, AgreeResult result) {
        pending.remove(state.key);
        HookLogger.warn("[ReplyVisibilityProbeHook] " + result.code + ": " + result.message + " (" + state + ")");
        synchronized (ReplyVisibilityProbeHook.INSTANCE) {
            if (ReplyVisibilityProbeHook.reported) {
                return;
            }
            ReplyVisibilityProbeHook.reported = true;
        }
        Context context = host != null ? host.contextRef.get() : null;
        if (context != null) {
            handler().post(new ToastRunnable(context, result.message, 2));
        }
    }
}
