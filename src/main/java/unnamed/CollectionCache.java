package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The collection search's item-text cache (FunctionDispatcher 21 fills it); the other statics are
 * CollectionSearchHelper's.
 */
public final class CollectionCache extends CollectionSearchHelper {
    public static final CollectionCache INSTANCE = new CollectionCache();

    /** item → normalized search text. */
    public static final Map cache = Collections.synchronizedMap(new WeakHashMap());

    private CollectionCache() {
    }
}
