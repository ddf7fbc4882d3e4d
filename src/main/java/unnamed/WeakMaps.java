package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Maps keyed by host objects (views, activities) that must not keep them alive.
 */
public final class WeakMaps {
    private WeakMaps() {
    }

    public static Map newWeakMap() {
        return Collections.synchronizedMap(new WeakHashMap());
    }
}
