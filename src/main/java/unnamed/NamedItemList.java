/*
 * Pairs a fixed name with a growable item list and a mutable count that the class itself never
 * updates.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItemList {
    public int count;
    public final String name;
    public final ArrayList items = new ArrayList();

    public NamedItemList(String str) {
        this.name = str;
    }
}
