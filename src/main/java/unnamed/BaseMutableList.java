package unnamed;

import java.util.AbstractList;

/**
 * Mutable list whose size comes from getSize() and whose remove(int) is removeAt(int).
 */
public abstract class BaseMutableList extends AbstractList {
    // The int is the slot every generated subclass passes (always 0 here).
    public BaseMutableList(int unused) {
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
}
