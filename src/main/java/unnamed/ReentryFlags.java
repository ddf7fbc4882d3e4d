package unnamed;

import android.view.View;

import java.util.Map;

/**
 * Re-entry marks of the auto-hide and glass hooks: views marked while a pass of ours runs (a
 * marked view's next hooked call is swallowed once), and per-thread flags for "our own call is in
 * progress" (inProgress) and "dispatch already ran" (reentered).
 */
public final class ReentryFlags {
    public static final ReentryFlags INSTANCE = new ReentryFlags();
    public static final ThreadLocal reentered = new ThreadLocal();
    public static final ThreadLocal inProgress = new ThreadLocal();
    public static final Map marks = WeakMaps.newWeakMap();

    private ReentryFlags() {
    }

    public static void enter(ReentryFlags flags, Object view) {
        synchronized (marks) {
            marks.put(view, Boolean.TRUE);
        }
    }

    public static void exit(ReentryFlags flags, Object view) {
        clearMark(view);
    }

    public static boolean isActive() {
        synchronized (marks) {
            return !marks.isEmpty();
        }
    }

    public static boolean isMarked(Object view) {
        synchronized (marks) {
            return marks.containsKey(view);
        }
    }

    public static void clearMark(Object view) {
        synchronized (marks) {
            marks.remove(view);
        }
    }

    /** A view re-attached by our own layout change is marked, so its next hooked call is ours. */
    public static void onViewAttached(View view) {
        enter(INSTANCE, view);
    }
}
