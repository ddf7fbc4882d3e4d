/*
 * Sequence over source that keeps a flag and a Converter predicate. Each iterator() call returns a
 * new SwitchingIterator built on this instance.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements ItemSequence {
    public final ItemSequence source;

    public final boolean flag;

    public final Converter predicate;

    public FilteredIterable(ItemSequence source, boolean flag, Converter predicate) {
        this.source = source;
        this.flag = flag;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new SwitchingIterator(this);
    }
}
