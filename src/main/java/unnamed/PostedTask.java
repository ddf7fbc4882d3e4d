package unnamed;

/**
 * A task of MainThreadTaskQueue as posted to the main thread: runs its callback. The callback
 * calls MainThreadTaskQueue.dispatchNext when it is done; if it throws, the queue moves on here.
 */
public final class PostedTask implements Runnable {
    public final ResultSupplier callback;
    public final int kind;

    public PostedTask(ResultSupplier callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.callback.invoke();
        } catch (Throwable e) {
            HookLogger.warn("[MainThreadTaskQueue] task failed: " + e.getMessage());
            MainThreadTaskQueue.instance.dispatchNext();
        }
    }
}
