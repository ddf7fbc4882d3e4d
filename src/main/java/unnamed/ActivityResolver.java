package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** One running user lookup: its pending entry, cancel flag, host request, timeout and task. */
public final class ActivityResolver {
    public final PendingLookup pendingLookup;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicReference requestRef = new AtomicReference();
    public Runnable timeoutTask;
    public Future future;

    public ActivityResolver(PendingLookup pendingLookup) {
        this.pendingLookup = pendingLookup;
    }
}
