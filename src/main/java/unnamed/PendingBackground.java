package unnamed;

import java.util.WeakHashMap;

/**
 * A background load in flight for one cache key, and the views (held weakly) waiting for it with
 * their callbacks.
 */
public final class PendingBackground {
    public final String key;
    public final WeakHashMap targets = new WeakHashMap();

    public PendingBackground(String key) {
        this.key = key;
    }
}
