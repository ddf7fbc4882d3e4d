/*
 * Iterable whose kind picks the source. Kind 0 wraps the Iterable held in a TaskRunner's target;
 * any other kind walks a SplitSequence with RegexMatchIterator. Each call makes a fresh iterator.
 */
package unnamed;

import java.util.Iterator;

public final class TypedIterable implements Iterable, LineSource {
    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                return new IteratorWrapper(((Iterable) ((TaskRunner) source).target).iterator());
            }
            default: {
                return new RegexMatchIterator((SplitSequence) source);
            }
        }
    }

    public TypedIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public final int kind;
    public final Object source;
}
