package unnamed;

import java.util.Iterator;

/**
 * A sequence of items, walked once per iterator().
 */
public interface ItemSequence {
    Iterator iterator();
}
