/*
 * Read-only view of the range [offset, end) of a BaseList that reads through to the source without
 * copying.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends BaseList implements RandomAccess {

    public final int size;

    public final int offset;

    public final BaseList source;

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Object get(int index) {
        int n = size;
        if (index < 0 || index >= n) {
            throw new IndexOutOfBoundsException(CommonUtils.concatStringInt("index: ", index, ", size: ", n));
        }
        // The index is checked against the slice size and then shifted by offset, e.g. offset 2
        // and index 1 read source element 3.
        return source.get(offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        CollectionUtils.checkRange(fromIndex, toIndex, size);
        // A nested slice points at the original source with the offsets added, so subList(1, 3) on
        // an offset-2 slice covers source range [3, 5).
        return new ListSlice(source, fromIndex + offset, offset + toIndex);
    }

    public ListSlice(BaseList source, int offset, int end) {
        super(0);
        this.source = source;
        this.offset = offset;
        CollectionUtils.checkRange(offset, end, source.getSize());
        this.size = end - offset;
    }
}
