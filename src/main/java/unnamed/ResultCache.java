package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The search box views that belong to the home page (marked by CallbackHooker kind 19); weakly held.
 */
public final class ResultCache {
    public static final Map<Object, Boolean> map = Collections.synchronizedMap(new WeakHashMap<>());
}
