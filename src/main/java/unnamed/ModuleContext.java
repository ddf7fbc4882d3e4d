package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * State of the private-chat read-receipt block (HookInterceptor2): the installed hook's token,
 * the depth of the module's own read-state re-dispatch, the receipts let through per peer, the
 * last read boundary per peer, and a short toast for each blocked or synced receipt.
 */
public final class ModuleContext {
    public static final ModuleContext INSTANCE = new ModuleContext();
    public static final ModuleContext instance = INSTANCE;
    /** Token of the installed hookers; a hooker holding another token passes calls through. */
    public static volatile Object hookedTarget;
    /** Above 0 while the module re-dispatches a read state, so its own receipt is let through. */
    public static final ThreadLocal callDepth = new ThreadLocal();
    /** Peer uid → highest message id whose receipt was let through. */
    public static final ConcurrentHashMap pendingSync = new ConcurrentHashMap();
    /** Peer uid → message id of the last read boundary found. */
    public static final ConcurrentHashMap boundaries = new ConcurrentHashMap();

    private ModuleContext() {
    }

    public static void recordBoundary(PrivateReadReceiptSymbols spec, ReadBoundary boundary) {
        if (boundary == null) {
            return;
        }
        boundaries.put(boundary.peerUid, boundary.msgId);
        if (HookLogger.verbose.isEnabled()) {
            HookLogger.debug("[PrivateReadReceiptBlockHook] read boundary: peer=" + boundary.peerUid + " msg=" + boundary.msgId);
        }
    }

    /** Shows the status as a toast on the main thread. */
    public final void recordStatus(String status) {
        Context context = HookConfig.context;
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, context, status));
        }
    }
}
