/*
 * Wraps an ItemSequence: each iterator() call builds a new WrapperIterator on this wrapper, and
 * take() returns the wrapper itself.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements ItemSequence, ChainedTakeable {
    public final ItemSequence source;

    public IterableWrapper(ItemSequence source) {
        this.source = source;
    }

    @Override // unnamed.ItemSequence
    public final Iterator iterator() {
        return new WrapperIterator(this);
    }

    @Override // unnamed.ChainedTakeable
    public final ItemSequence take() {
        return this;
    }
}
