/*
 * Read-only random-access list over an array of enum constants, with bounds-checked reads and a
 * contains that looks up the ordinal instead of scanning.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

/**
 * Read-only list over an enum's constants, in declaration order.
 */
public final class EntryList extends BaseList implements RandomAccess, Serializable {
    public final Object[] entries;

    public EntryList(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= this.entries.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.entries.length);
        }
        return this.entries[index];
    }

    @Override
    public boolean contains(Object element) {
        // This relies on each constant sitting at its ordinal. A constant with ordinal 3 is found
        // only if entries[3] is that very object; an out-of-range ordinal gives false.
        return element instanceof Enum && ((Enum) element).ordinal() < this.entries.length && this.entries[((Enum) element).ordinal()] == element;
    }
}
