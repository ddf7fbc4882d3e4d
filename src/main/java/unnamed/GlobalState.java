/*
 * Holds process-wide shared objects: a lock, a queue and an insertion-ordered set. Neither
 * collection is synchronized by itself.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;

public abstract class GlobalState {
    public static final Object lock = new Object();
    public static final ArrayDeque queue = new ArrayDeque();
    public static final LinkedHashSet registry = new LinkedHashSet();
}
