/*
 * Empty read-only list kept as one shared instance: every index access throws, and it compares
 * equal to any List that reports itself empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import java.util.RandomAccess;

/**
 * The shared read-only empty list; equal to every empty list.
 */
public final class EmptyList extends BaseList implements RandomAccess, Serializable {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores the other list's class, so an empty ArrayList matches too.
        return other instanceof List && ((List) other).isEmpty();
    }

    @Override
    public int hashCode() {
        // One is what List.hashCode's formula gives for no elements, so hashes agree with every
        // equal empty list.
        return 1;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
