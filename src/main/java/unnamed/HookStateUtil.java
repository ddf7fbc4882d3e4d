/*
 * Static helpers and shared flags for hook setup. countMissing adds a counter's result to
 * caller-owned tallies and a message list. clearFields invokes setters with null. logOnce logs a
 * message and stack trace only the first time a given flag flips. getLazyValue returns the
 * CacheMap from a synchronized lazy holder seeded with an AppState.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HookStateUtil {

    public static final Lazy lazyCache = new SynchronizedLazy(new AppState(7));

    public static final AtomicBoolean loggedFlag = new AtomicBoolean(false);

    public static final AtomicBoolean installedFlag = new AtomicBoolean(false);

    public static final AtomicBoolean enabledFlag = new AtomicBoolean(false);

    public static final AtomicBoolean failedFlag = new AtomicBoolean(false);

    public static final HookStateUtil INSTANCE = new HookStateUtil();

    public HookStateUtil() {
    }

    /**
     * For label "feed" and a count of 0, missingCount rises by 1, messages gains "feed missing",
     * and totalCount gains nothing. If the supplier throws, a message made from the label, the
     * exception's simple class name and its message is added, and neither counter changes.
     */
    public static final void countMissing(BestScore missingCount, ArrayList messages, BestScore totalCount, String label, ResultSupplier counter) {
        try {
            int count = ((Number) counter.get()).intValue();
            if (count == 0) {
                missingCount.value++;
                messages.add(label.concat(" missing"));
            }

            totalCount.value += count;
        } catch (Throwable e) {
            messages.add(CommonUtils.concat5(label, ": ", e.getClass().getSimpleName(), ": ", e.getMessage()));
            return;
        }
    }

    // Calls every given setter with null on the target
    public static void clearFields(Object obj, List methods, AtomicBoolean flag, String str) {
        if (obj == null) {
        } else {
            try {
                Iterator iterator = methods.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    Method method = (Method) item;
                    method.invoke(obj, new Object[]{null});
                }
            } catch (Throwable e) {
                // The first failing setter stops the loop, so later setters are skipped. The
                // failure is logged only once per flag.
                logOnce(flag, "clear " + str + " FAILED", e);
                return;
            }

        }
    }

    public static void logOnce(AtomicBoolean flag, String prefix, Throwable t) {
        // compareAndSet lets only one caller win, even across threads.
        if (flag.compareAndSet(false, true)) {
            HookLogger.log("[ForumPageAdBlockHook] " + prefix + ": " + t.getMessage());
            HookLogger.logThrowable(t);
        }
    }

    public static CacheMap getLazyValue() {
        return (CacheMap) lazyCache.getValue();
    }
}
