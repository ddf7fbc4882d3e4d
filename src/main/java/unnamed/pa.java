/*
 * Shared empty sequence: iteration yields nothing, and take returns the same singleton.
 */
package unnamed;

import java.util.Iterator;

public final class pa implements ChainedTakeable {
    public static final pa a;

    static {
        a = new pa();
    }

    @Override
    public Iterator iterator() {
        return EmptyList.INSTANCE.iterator();
    }

    @Override
    public ItemSequence take() {
        return pa.a;
    }
}
