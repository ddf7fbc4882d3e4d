/*
 * Wraps an ItemSequence so that it can be iterated only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ItemSequence {
    public final AtomicReference sourceRef;

    public OnceSequence(ItemSequence source) {
        this.sourceRef = new AtomicReference(source);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet(null) lets exactly one caller take the source, even across threads; each later
        // call goes to CountedCallback.fail and gets null if that returns.
        ItemSequence source = (ItemSequence) this.sourceRef.getAndSet(null);
        if (source != null) {
            return source.iterator();
        }
        CountedCallback.fail("This sequence can be consumed only once.");
        return null;
    }
}
