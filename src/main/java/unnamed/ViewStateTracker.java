package unnamed;

import android.view.View;

import java.util.Map;

/**
 * Saved layout heights (TrackedState) of views glass resized, and putting one back.
 */
public final class ViewStateTracker {
    public static final Map states = WeakMaps.newWeakMap();

    private ViewStateTracker() {
    }

    public static void restore(View view, int savedSize) {
        ViewUtils.setLayoutHeight(view, savedSize);
        synchronized (states) {
            states.remove(view);
        }
    }
}
