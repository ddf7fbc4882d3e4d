package unnamed;

import java.util.AbstractList;

/**
 * Read-only list whose size comes from getSize(); writes throw.
 */
public abstract class BaseList extends AbstractList {
    public BaseList() {
    }

    // The int is the function-arity slot every generated subclass passes (always 0 here).
    public BaseList(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
