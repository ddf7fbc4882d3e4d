/*
 * Presents another list in reversed order: each index is mapped through CollectionUtils helpers
 * and the call goes to the wrapped list, so reads and writes act on it directly. Insertion uses
 * reversePosition, which accepts a position equal to the size, while get, set and removal use
 * reverseElementIndex; size and clear pass through unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedListView extends BaseMutableList {
    public final List delegate;

    public ReversedListView(List list) {
        super(0);
        // Calling getClass on a null list throws NullPointerException, so the view is never
        // created without a list.
        list.getClass();
        this.delegate = list;
    }

    @Override
    public final int getSize() {
        return this.delegate.size();
    }

    @Override
    public final void add(int index, Object element) {
        this.delegate.add(CollectionUtils.reversePosition(this, index), element);
    }

    @Override
    public final Object get(int index) {
        return this.delegate.get(CollectionUtils.reverseElementIndex(this, index));
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final Object removeAt(int index) {
        return this.delegate.remove(CollectionUtils.reverseElementIndex(this, index));
    }

    @Override
    public final Object set(int index, Object element) {
        return this.delegate.set(CollectionUtils.reverseElementIndex(this, index), element);
    }

    @Override
    public final Iterator iterator() {
        // Both iterators and the indexed one come from ReversedListIterator, which gets this view
        // and the start index.
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }
}
