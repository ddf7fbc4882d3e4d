/*
 * Runs callbacks on the main looper one at a time, in the order they were enqueued. enqueue posts
 * a callback at once when the queue is idle and otherwise appends it; dispatchNext posts the next
 * queued callback or marks the queue idle. So dispatchNext has to be called after each callback
 * finishes, or the queued ones never run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public final class MainThreadTaskQueue {
    public static final MainThreadTaskQueue instance;

    public static boolean running;
    public static final Handler mainHandler;
    public static final ArrayDeque pendingTasks;

    static {
        MainThreadTaskQueue queue = new MainThreadTaskQueue();
        instance = queue;
        mainHandler = new Handler(Looper.getMainLooper());
        pendingTasks = new ArrayDeque();
    }

    public final void enqueue(ResultSupplier callback) {
        boolean shouldSchedule = false;

        synchronized (this) {
            if (running) {
                pendingTasks.addLast(callback);
            } else {
                running = true;
                shouldSchedule = true;
            }
        }

        if (shouldSchedule) {
            // Posting happens outside the lock, so the handler call never runs while the monitor
            // is held.
            mainHandler.post(new PostedTask(callback, 0));
        }
    }

    public final void dispatchNext() {
        ResultSupplier nextCallback = null;

        synchronized (this) {
            ArrayDeque pending = pendingTasks;
            if (pending.isEmpty()) {
                running = false;
                nextCallback = null;
            } else {
                nextCallback = (ResultSupplier) pending.removeFirst();
            }
        }

        if (nextCallback != null) {
            mainHandler.post(new PostedTask(nextCallback, 0));
        }
    }
}
