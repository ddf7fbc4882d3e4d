/*
 * Immutable four-sided padding value with field-by-field equality.
 */
package unnamed;

public final class SubPbLayoutPadding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SubPbLayoutPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubPbLayoutPadding)) {
            return false;
        }
        SubPbLayoutPadding subPbLayoutPadding = (SubPbLayoutPadding) obj;
        // Every side is compared in its own position, so (0, 8, 0, 8) equals another (0, 8, 0, 8)
        // but not (8, 0, 8, 0).
        return this.left == subPbLayoutPadding.left && this.top == subPbLayoutPadding.top && this.right == subPbLayoutPadding.right && this.bottom == subPbLayoutPadding.bottom;
    }

    @Override
    public final int hashCode() {
        // The hash chains left, top, right and bottom with multiplier 31, so swapping two sides
        // almost always changes it.
        return Integer.hashCode(this.bottom) + CommonUtils.combineIntHash(this.right, CommonUtils.combineIntHash(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The printed label is PbSubPbLayoutPaddingState rather than the class name; search logs
        // for that label when tracing these values.
        return CommonUtils.buildInterleaved(this.left, this.top, "PbSubPbLayoutPaddingState(left=", ", top=", ", right=").append(this.right).append(", bottom=").append(this.bottom).append(")").toString();
    }
}
