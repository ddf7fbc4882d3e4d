/*
 * Runnable held in a TaskScheduler's task list that runs the scheduler's action once when isReady
 * allows it. When removeAfter is false, the task leaves the list under the scheduler's lock before
 * running. When it is true, the task also requires condition to return true and leaves the list in
 * the finally block.
 */
package unnamed;

public final class OneShotTask implements Runnable {
    public final TaskScheduler owner;
    public final boolean removeAfter;

    public OneShotTask(TaskScheduler owner, boolean removeAfter) {
        this.owner = owner;
        this.removeAfter = removeAfter;
    }

    @Override
    public final void run() {
        TaskScheduler owner = this.owner;
        synchronized (owner) {
            // A closed scheduler, or a task that is no longer listed, turns the run into a no-op,
            // so a stale or repeated post never fires.
            if (owner.closed || !owner.tasks.contains(this)) {
                return;
            }
            if (!removeAfter) {
                owner.remove(this);
            }
        }

        try {
            boolean ready = this.owner.isReady();
            if (ready) {
                if (!removeAfter || (Boolean) this.owner.condition.invoke()) {
                    this.owner.action.invoke();
                }
            }
        } finally {
            if (removeAfter) {
                this.owner.remove(this);
            }

        }
    }
}
