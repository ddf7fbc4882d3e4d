/*
 * Empty read-only map whose entry set is the shared empty set, so AbstractMap's lookups and size
 * see no entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Set;

/**
 * The shared read-only empty map.
 */
public final class EmptyEntryMap extends AbstractMap implements Serializable {
    public static final EmptyEntryMap INSTANCE = new EmptyEntryMap();

    private EmptyEntryMap() {
    }

    @Override
    public Set entrySet() {
        return EmptyKeys.INSTANCE;
    }
}
