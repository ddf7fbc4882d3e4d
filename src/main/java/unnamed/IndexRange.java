/*
 * Adds a bounds test to IndexProgression and prints only the bounds.
 */
package unnamed;

/**
 * Ints from first to last, both included.
 */
public final class IndexRange extends IndexProgression {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }

    public boolean contains(int value) {
        // Only the bounds are compared; the step plays no part.
        return this.first <= value && value <= this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
