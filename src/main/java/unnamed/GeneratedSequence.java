/*
 * Produces a lazy, read-only sequence: the seed supplier's value, then each item made by passing
 * the previous item to nextFunction, ending at the first null, which is never handed out. Each
 * call to iterator() starts over and calls the seed supplier again. hasNext computes at most one
 * item ahead and next hands it out, so the functions run only as items are asked for.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The seed, then nextFunction applied to the previous item, until an item is null.
 */
public final class GeneratedSequence implements ItemSequence {
    public final ResultSupplier seedFunction;
    public final Converter nextFunction;

    public GeneratedSequence(ResultSupplier seedFunction, Converter nextFunction) {
        this.seedFunction = seedFunction;
        this.nextFunction = nextFunction;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // -2: not started, -1: next item not computed, 0: done, 1: next item ready
            int state = -2;
            Object nextItem;

            private void calcNext() {
                // Only the first computation (state -2) uses the seed. After that, the item just
                // returned is passed on. For example, with seed 1 and x -> x < 3 ? x + 1 : null,
                // the items are 1, 2, 3.
                this.nextItem = this.state == -2 ? seedFunction.invoke() : nextFunction.convert(this.nextItem);
                this.state = this.nextItem == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (this.state < 0) {
                    calcNext();
                }
                return this.state == 1;
            }

            @Override
            public Object next() {
                if (this.state < 0) {
                    calcNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = this.nextItem;
                // Going back to -1 makes the next hasNext or next compute the following item from
                // the one returned here.
                this.state = -1;
                return result;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
