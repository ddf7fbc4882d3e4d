package unnamed;

import java.util.ArrayList;

/**
 * Runs its action through OneShotTasks while it is open; condition gates the runs that remove
 * themselves afterwards.
 */
public final class TaskScheduler {
    public final ResultSupplier condition;
    public final ResultSupplier action;
    public final ArrayList tasks = new ArrayList();
    public boolean closed;

    public TaskScheduler(ResultSupplier condition, ResultSupplier action) {
        this.condition = condition;
        this.action = action;
    }

    public synchronized void remove(Object task) {
        this.tasks.remove(task);
    }

    public synchronized boolean isReady() {
        return !this.closed;
    }
}
