/*
 * Builds threads that run the given runnable as daemons at the priority fixed when the factory was
 * made.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes daemon threads with the given priority.
 */
public final class DaemonThreadFactory implements ThreadFactory {
    public final int priority;

    public DaemonThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Daemon threads do not keep the JVM running once only they remain.
        thread.setDaemon(true);
        thread.setPriority(this.priority);
        return thread;
    }
}
