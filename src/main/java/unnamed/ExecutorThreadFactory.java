package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the daemon worker thread of one of the module's executors (kind says which).
 */
public final class ExecutorThreadFactory implements ThreadFactory {
    public final int kind;

    public ExecutorThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Background work must not keep the host process alive.
        thread.setDaemon(true);
        return thread;
    }
}
