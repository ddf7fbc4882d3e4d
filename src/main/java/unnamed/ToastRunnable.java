/*
 * Shows a short toast with the stored context and message when run. The mode decides what happens
 * if showing it throws. Mode 0 lets the exception propagate, mode 1 logs it only when verbose
 * logging is on, mode 2 swallows it, and any other mode logs it through HookLogger when a sink is
 * set.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    /**
     * Chooses how run() handles a failure to show the toast.
     */
    public final int mode;
    public final Context context;
    public final String message;

    /**
     * This constructor always uses mode 1.
     */
    public ToastRunnable(ModuleContext moduleContext, Context context, String message) {
        this.mode = 1;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The duration 0 is Toast.LENGTH_SHORT. Any exception propagates out of run().
                Toast.makeText(this.context, this.message, 0).show();
                return;
            case 1:
                Context context = this.context;
                String message = this.message;
                Object result;
                try {
                    Toast.makeText(context, message, 0).show();
                    // The outcome is kept as either Unit or a Failure that wraps the throwable.
                    // exceptionOrNull gives back the throwable, or null on success.
                    result = Unit.INSTANCE;
                } catch (Throwable error) {
                    result = new Failure(error);
                }
                Throwable failure = Results.exceptionOrNull(result);
                if (failure != null) {
                    HookLogger hookLogger = HookLogger.INSTANCE;
                    if (HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("[PrivateReadReceiptBlockHook] toast failed: ", failure.getMessage());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Context silentContext = this.context;
                String silentMessage = this.message;
                try {
                    // Any failure is ignored without being logged.
                    Toast.makeText(silentContext, silentMessage, 0).show();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            default:
                Context resolverContext = this.context;
                String resolverMessage = this.message;
                try {
                    Toast.makeText(resolverContext, resolverMessage, 0).show();
                    return;
                } catch (Throwable error) {
                    // Logged only when HookLogger has a sink. Otherwise the error is dropped.
                    String logMessage = CommonUtils.concat("HookSymbolResolver: ", error.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.log(logMessage);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Takes the mode from the caller.
     */
    public ToastRunnable(Context context, String message, int mode) {
        this.mode = mode;
        this.context = context;
        this.message = message;
    }
}
