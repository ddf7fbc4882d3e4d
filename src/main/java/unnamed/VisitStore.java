package unnamed;

import java.util.WeakHashMap;

/**
 * The per-thread visits of the comment shortcut (HookHolder.defaultHolder): page object to its
 * Visit, held weakly so a closed page drops out. Callers lock the store while they read map.
 */
public final class VisitStore {
    public final WeakHashMap<Object, Visit> map = new WeakHashMap<>();

    /**
     * Drops every visit, so only the global filter settings apply.
     */
    public synchronized void clearAll() {
        map.clear();
    }
}
