/*
 * Lazy mapping view over another ItemSequence: nothing is converted until next is called on the
 * returned iterator.
 */
package unnamed;

import java.util.Iterator;

/**
 * Each item of the source through the transformer (mode is the kind of the generated caller,
 * both kinds map).
 */
public final class TransformedSequence implements ItemSequence {
    public final ItemSequence source;
    public final Converter transformer;
    public final int mode;

    public TransformedSequence(ItemSequence source, Converter transformer, int mode) {
        this.source = source;
        this.transformer = transformer;
        this.mode = mode;
    }

    @Override
    public Iterator iterator() {
        // Takes a fresh source iterator on each call, so the view can be walked again whenever the
        // source can.
        final Iterator iterator = this.source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                // Converts one item per call; errors from the source iterator or the converter
                // pass straight to the caller.
                return transformer.convert(iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
