/*
 * Holds an arithmetic progression of ints. The constructor trims last down to the final value the
 * step actually reaches, and isEmpty, iteration through IntRangeIterator and toString all work
 * from those trimmed bounds.
 */
package unnamed;

import java.util.Iterator;

/**
 * Ints from first to last (inclusive) by step.
 */
public class IndexProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IndexProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        // The last value actually reached, so that iteration ends on it.
        if (step > 0 && first <= last) {
            // For example, first 1, last 10, step 4 gives floorMod(9, 4) = 1, so last becomes 9
            // and the values are 1, 5, 9.
            last = last - Math.floorMod(last - first, step);
        } else if (step < 0 && first >= last) {
            // For example, first 10, last 1, step -4 gives floorMod(9, 4) = 1, so last becomes 2
            // and the values are 10, 6, 2.
            last = last + Math.floorMod(first - last, -step);
        }
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        // Bounds that run against the step are left untrimmed, so first 5, last 3, step 1 is
        // empty.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(this.first, this.last, this.step);
    }

    @Override
    public String toString() {
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + (-this.step);
    }
}
