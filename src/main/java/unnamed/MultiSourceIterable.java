/*
 * Gives one ItemSequence view over four kinds of source.
 */
package unnamed;

import java.util.Iterator;

/** 按 kind 从不同来源提供迭代器. */
public final class MultiSourceIterable implements ItemSequence {
    public final int kind;

    public final Object source;

    @Override
    public final Iterator iterator() {
        // Kind 0 expects an Object[] and kind 1 an Iterable. Any kind other than 0, 1 or 2 returns
        // source itself as the Iterator, so it can be walked only once. A source of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new ArrayIterator((Object[]) this.source);
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                return new BufferedReaderLineIterator(this);
            default:
                return (Iterator) this.source;
        }
    }

    public MultiSourceIterable(int kind, Object source) {

        this.kind = kind;
        this.source = source;
    }
}
