/*
 * Yields ints from start toward end in steps of step, boxed through next() or unboxed through
 * nextInt(), and stops after it has yielded end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** 按步长遍历 int 区间的只读迭代器。 */
public final class IntRangeIterator implements Iterator, LineSource {
    public final int step;
    public final int end;
    public boolean hasNextFlag;
    public int nextValue;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // The range is empty when start already lies past end in the direction of step; for
        // example, start 5, end 3, step 1 gives false.
        this.hasNextFlag = step > 0 ? start <= end : start >= end;
        // An empty range parks nextValue on end, so the first nextInt() takes the end branch and
        // throws.
        this.nextValue = hasNextFlag ? start : end;
    }

    @Override
    public boolean hasNext() {
        return hasNextFlag;
    }

    @Override
    public Object next() {
        return nextInt();
    }

    public int nextInt() {
        int value = nextValue;
        // Reaching end yields it once and clears the flag; for example, (1, 3, 1) yields 1, 2, 3
        // and the next call throws.
        if (value == end) {
            if (!hasNextFlag) throw new NoSuchElementException();
            hasNextFlag = false;
        } else {
            nextValue = value + step;
        }
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
