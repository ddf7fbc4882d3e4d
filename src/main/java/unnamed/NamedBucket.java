/*
 * Mutable record of a name, a count, an optional boxed value and an item list that starts as the
 * shared EmptyList.
 */
package unnamed;

import java.util.List;

public final class NamedBucket {
    public String name;
    public int count;
    public Integer boxedValue;
    public List items;

    public NamedBucket(int i, String str) {
        // A null name fails here with NullPointerException.
        str.getClass();
        this.name = str;
        this.count = i;
        this.items = EmptyList.INSTANCE;
    }
}
