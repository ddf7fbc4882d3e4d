package unnamed;

import java.util.Map;

/**
 * Sub-comment glass bindings: view → WeakViewTag(backdrop, GlassSpec), held weakly by view.
 */
public final class GlassStateStore {
    public final Map bindings = WeakMaps.newWeakMap();
}
