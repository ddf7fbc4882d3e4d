/*
 * Polls the smooth-init state of a view once per run. While the status is 2 it re-posts itself on
 * the view every 32 ms, and it gives up with a failure report once the deadline passes. When a
 * non-null status other than 2 comes back, it calls the sync method reflectively with the current
 * scroll position. The shared finished flag is passed to the state check and to each failure
 * report. A detached view or a null status ends the loop with no retry.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Retries the native terminal-state sync until smooth init is ready or the deadline passes.
 */
public final class SyncRetryTask implements Runnable {
    public final View view;
    public final ForumTopShiftSymbols symbols;
    public final AtomicBoolean finished;
    /**
     * Compared with SystemClock.uptimeMillis, so it must be an uptime timestamp, not wall-clock
     * time.
     */
    public final long deadline;
    public final Method syncMethod;

    public SyncRetryTask(
            View view,
            ForumTopShiftSymbols symbols,
            AtomicBoolean finished,
            long deadline,
            Method syncMethod
    ) {
        this.view = view;
        this.symbols = symbols;
        this.finished = finished;
        this.deadline = deadline;
        this.syncMethod = syncMethod;
    }

    @Override
    public final void run() {
        View view = this.view;
        // If the view is detached, the task stops quietly and nothing is re-posted, so the retry
        // chain ends.
        if (!view.isAttachedToWindow()) {
            return;
        }
        Integer status = TerminalStateSync.checkSmoothInit(this.symbols, view, this.finished);
        if (status == null) {
            return;
        }
        // Status 2: smooth init still pending, retry until the deadline.
        if (status == 2) {
            if (SystemClock.uptimeMillis() >= this.deadline) {
                TerminalStateSync.fail(finished, "native terminal state sync FAILED: smooth-init timeout");
                return;
            }
            // Re-posts this same instance, keeping the deadline, flag and method. For example, a
            // deadline 320 ms away allows about ten polls before the timeout branch fails.
            view.postDelayed(this, 32L);
            return;
        }
        try {
            // Passes the current scroll x and y twice, so the first and second coordinate pairs
            // are always equal.
            this.syncMethod.invoke(
                    view,
                    view.getScrollX(),
                    view.getScrollY(),
                    view.getScrollX(),
                    view.getScrollY()
            );
        } catch (Throwable t) {
            // Any throwable from the reflective call, including one wrapping an exception from the
            // target method, is reported through the shared flag with its message.
            TerminalStateSync.fail(finished, "native terminal state sync FAILED: " + t.getMessage());
        }
    }
}
