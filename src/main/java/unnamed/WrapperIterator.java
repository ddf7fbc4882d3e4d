/*
 * Forwards hasNext and next to one iterator taken from the wrapper's source when constructed, and
 * throws on remove, so the source can't be changed through it.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks the source of an IterableWrapper.
 */
public final class WrapperIterator implements Iterator, LineSource {
    public final Iterator source;

    public WrapperIterator(IterableWrapper wrapper) {
        this.source = wrapper.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public Object next() {
        return this.source.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
