package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/** Collects rows of a menu section in order (Kotlin buildList). */
public final class ItemListBuilder {
    public final ArrayList items;

    public ItemListBuilder(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public final void add(Object item) {
        this.items.add(item);
    }

    public final void addAll(Object[] more) {
        Collections.addAll(this.items, more);
    }
}
