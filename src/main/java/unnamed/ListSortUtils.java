package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ListSortUtils extends ListUtilsBase {
    /**
     * Lists with fewer than two elements skip the sort call.
     */
    public static void sortIfNeeded(List list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }

    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
