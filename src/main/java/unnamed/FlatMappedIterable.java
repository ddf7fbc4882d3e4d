package unnamed;

import java.util.Iterator;

/**
 * The items of every iterable that mapper gives for the source's items, in order.
 */
public final class FlatMappedIterable implements ItemSequence {
    public final ItemSequence source;
    public final Converter mapper;

    public FlatMappedIterable(ItemSequence source, Converter mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        return new SwitchingIterator(this);
    }
}
