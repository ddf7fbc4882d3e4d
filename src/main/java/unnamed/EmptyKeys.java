/*
 * Empty read-only set. AbstractSet builds contains, equals and hashing on the empty iterator and
 * zero size, and add stays unsupported by default.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The shared read-only empty set.
 */
public final class EmptyKeys extends AbstractSet implements Serializable {
    public static final EmptyKeys INSTANCE = new EmptyKeys();

    private EmptyKeys() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
