/*
 * Pairs each element of the wrapped iterator with a zero-based running index and refuses removal.
 */
package unnamed;

import java.util.Iterator;

/**
 * Gives each item of the source with its index, as IndexedValue.
 */
public final class IteratorWrapper implements Iterator, LineSource {
    public final Iterator source;
    public int index;

    public IteratorWrapper(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public Object next() {
        int current = this.index;
        this.index = current + 1;
        // The index is post-incremented. Once Integer.MAX_VALUE items have passed, it wraps
        // negative and the overflow handler is called before the source is advanced.
        if (current < 0) {
            CollectionUtils.throwIndexOverflow();
        }
        return new IndexedValue(current, this.source.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
