/*
 * Wraps a source sequence or iterable so that each element goes through the mapper only when the
 * iterator's next is called.
 */
package unnamed;

import java.util.Iterator;

/**
 * A lazy sequence over scanned methods: each element of the source, mapped by the mapper.
 */
public final class MethodScanner implements ItemSequence {
    public final Object source;
    public final Converter mapper;
    public final int kind;

    public MethodScanner(Object source, Converter mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        // Each call opens a fresh iterator over the source, so the sequence can be walked more
        // than once; any other source type fails the cast.
        final Iterator inner = source instanceof ItemSequence ? ((ItemSequence) source).iterator() : ((Iterable) source).iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Object next() {
                return mapper.convert(inner.next());
            }
        };
    }
}
