/*
 * Adds first() to ArrayList for the query result lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * Base of the DexKit result lists.
 */
public abstract class QueryResultList<T> extends ArrayList<T> {
    public final T first() {
        // An empty list throws NoSuchElementException rather than returning null.
        if (isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return get(0);
    }
}
