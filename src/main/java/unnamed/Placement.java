/*
 * Immutable pair of top and height with field-by-field equality.
 */
package unnamed;

/** 位置信息（top/height） */
public final class Placement {
    public final int top, height;
    public Placement(int top, int height) { this.top = top; this.height = height; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Placement)) {
            return false;
        }
        Placement placement = (Placement) o;
        if (top != placement.top) {
            return false;
        }
        return height == placement.height;
    }

    @Override
    public final int hashCode() {
        // Computes top * 31 + height; for example, top 10 and height 4 give 314, and equal
        // placements always hash equal.
        return Integer.hashCode(height) + Integer.hashCode(top) * 31;
    }

    @Override
    public final String toString() {
        return "Placement(top=" + top + ", height=" + height + ")";
    }
}
