package unnamed;

import java.util.Iterator;

/**
 * Single shared instance. iterator() always returns ma.a, and take() returns this same instance.
 */
public final class pa implements d20, Takeable {
    public static final pa a;

    static {
        a = new pa();
    }

    @Override
    public Iterator iterator() {
        return ma.a;
    }

    @Override
    public d20 take() {
        return pa.a;
    }
}
