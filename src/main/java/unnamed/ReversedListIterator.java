/*
 * ListIterator that shows a backing list in reverse by delegating to a forward iterator over it:
 * next and hasNext map to previous and hasPrevious and the other way round, and indices are
 * mirrored against the size. Mode 0 wraps a ReversedListView and passes add, remove and set
 * through to the inner iterator. Mode 1 wraps a ListReverser and throws
 * UnsupportedOperationException on every mutation. Both constructors place the inner cursor with
 * CollectionUtils.reversePosition, so the starting reversed index maps onto the forward list.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator, LineSource {
    public final Object list;
    public final int mode;
    public final ListIterator iterator;

    public ReversedListIterator(ReversedListView reversedListView, int index) {
        this.mode = 0;
        this.list = reversedListView;
        this.iterator = reversedListView.delegate.listIterator(CollectionUtils.reversePosition(reversedListView, index));
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        switch (this.mode) {
            case 0:
                // Keep the cursor in place after inserting through the reversed view
                this.iterator.add(obj);
                this.iterator.previous();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        return this.iterator.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.iterator.hasNext();
    }

    @Override // java.util.ListIterator
    public final Object next() {
        return this.iterator.previous();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        int previousIndex = this.iterator.previousIndex();
        int size;
        switch (this.mode) {
            case 0:
                size = ((ReversedListView) this.list).size();
                break;
            default:
                size = ((ListReverser) this.list).size();
                break;
        }
        // The reversed index is size - 1 minus the inner previousIndex. For example, with size 5
        // and the inner cursor after forward index 3, the next reversed element is forward element
        // 3, at reversed index 5 - 1 - 3 = 1.
        return size - 1 - previousIndex;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return this.iterator.next();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        int nextIndex = this.iterator.nextIndex();
        int size;
        switch (this.mode) {
            case 0:
                size = ((ReversedListView) this.list).size();
                break;
            default:
                size = ((ListReverser) this.list).size();
                break;
        }
        // At the reversed start the inner cursor sits at the end, so its nextIndex equals size and
        // this returns size - 1 - size = -1.
        return size - 1 - nextIndex;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                // Removes the element returned by the last next or previous call, because both of
                // those map directly onto the inner iterator's own calls.
                this.iterator.remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        switch (this.mode) {
            case 0:
                this.iterator.set(obj);
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Read-only variant: size comes from the ListReverser, and its list field is cast to List to
     * get the forward iterator.
     */
    public ReversedListIterator(ListReverser listReverser, int index) {
        this.mode = 1;
        this.list = listReverser;
        this.iterator = ((List) listReverser.list).listIterator(CollectionUtils.reversePosition(listReverser, index));
    }
}
