package unnamed;

import java.util.Iterator;

/**
 * The items of the source whose key (keySelector) was not seen before, in order.
 */
public final class DistinctSequence implements ItemSequence {
    public final ItemSequence source;
    public final Converter keySelector;

    public DistinctSequence(ItemSequence source, Converter keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    public Iterator iterator() {
        return new DeduplicatingIterator(this.source.iterator(), this.keySelector);
    }
}
