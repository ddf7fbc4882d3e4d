/*
 * Holds one constant map from the key force_host_performance_flags to a set with a single test
 * key.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class PerformanceFlags {
    public static final Map flags;

    static {
        flags = Collections.singletonMap("force_host_performance_flags", CollectionUtils.setOf(AbTestKey.COOKIE_REPEATED));
    }
}
