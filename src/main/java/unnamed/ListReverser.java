package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

/**
 * Read-only list of one of two kinds: mode 0 the group values of a regex match (a MatchCursor),
 * group 0 first, a group that took part in no match as ""; mode 1 a reversed view of a List.
 */
public final class ListReverser extends BaseList {
    public final int mode;
    public final Object list;

    public ListReverser(int mode, Object list) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public int getSize() {
        switch (this.mode) {
            case 0:
                return ((MatchCursor) this.list).matcher.groupCount() + 1;
            default:
                return ((List) this.list).size();
        }
    }

    @Override
    public Object get(int index) {
        switch (this.mode) {
            case 0:
                Matcher matcher = ((MatchCursor) this.list).matcher;
                String group = matcher.group(index);
                return group != null ? group : "";
            default:
                return ((List) this.list).get(CollectionUtils.reverseElementIndex(this, index));
        }
    }

    @Override
    public Iterator iterator() {
        return this.mode == 0 ? super.iterator() : new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator() {
        return this.mode == 0 ? super.listIterator() : new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return this.mode == 0 ? super.listIterator(index) : new ReversedListIterator(this, index);
    }
}
