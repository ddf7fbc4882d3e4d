package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts of what the ad filters removed in this process: post list items, feed ad cards, feed
 * cards of the custom filter, blocked calls. A flush (at most one pending, once the app is
 * attached) logs the totals a few seconds after the first count.
 */
public final class CounterHolder {
    public static final AtomicLong filteredItems = new AtomicLong();
    public static final AtomicLong adBlocked = new AtomicLong();
    public static final AtomicLong blocked = new AtomicLong();
    public static final AtomicLong counter = new AtomicLong();
    public static final FlushState state = new FlushState();

    /** Whether a flush is pending. */
    public static final class FlushState {
        public volatile boolean pending;
    }

    public static void scheduleFlush() {
        synchronized (state) {
            if (state.pending) {
                return;
            }
            state.pending = true;
        }
        new Handler(Looper.getMainLooper()).postDelayed(CounterHolder::flush, 5000L);
    }

    public static void flush() {
        state.pending = false;
        HookLogger.logInfo("[AdBlock] removed: postItems=" + filteredItems.get() + " feedAds=" + adBlocked.get()
                + " feedCustom=" + blocked.get() + " calls=" + counter.get());
    }
}
