/*
 * Background job that builds a session from a log snapshot and a timestamp, stores it under the
 * given name, and hands the outcome to the callback on the main thread. Success gives a
 * StartedResult carrying the name, and any Throwable gives a Failure2 built from
 * SessionSupport.describe. In both cases SessionSupport.initializing is set to false before the
 * result is posted.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledInit implements ResultSupplier {
    public final DetailedLogSnapshot snapshot;
    public final long timestamp;
    public final Context context;
    public final String name;
    public final Physics callback;

    public ScheduledInit(DetailedLogSnapshot snapshot, long timestamp, Context context, String name, Physics callback) {
        this.snapshot = snapshot;
        this.timestamp = timestamp;
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        DetailedLogSnapshot snapshot = this.snapshot;
        long timestamp = this.timestamp;
        Context context = this.context;
        String name = this.name;
        AtomicBoolean initializing = SessionSupport.initializing;
        Object result;
        // The in-progress flag is cleared on both the success and the failure path
        store: {
            try {
                SessionFactory sessionStore = SessionFactory.INSTANCE;
                SessionSupport.store(context, name, SessionFactory.create(snapshot, timestamp));
                result = new StartedResult(name);
            } catch (Throwable th) {
                Failure2 failure;
                try {
                    failure = new Failure2(SessionSupport.describe(th));
                } finally {
                    initializing.set(false);
                }
                result = failure;
                break store;
            }
            initializing.set(false);
        }
        // post always queues the runnable on the main looper, so the callback runs later on the
        // main thread rather than inside this call.
        new Handler(Looper.getMainLooper()).post(new DeferredActionRunnable(this.callback, result, 0));
        return Unit.INSTANCE;
    }
}
