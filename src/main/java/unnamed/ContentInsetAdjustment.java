/*
 * An immutable value that holds a weak reference to a view, four padding numbers, a bottom margin
 * and two restore flags. Its constructor takes a bit mask that can zero each number and clear each
 * flag before the fields are set. equals, hashCode and toString all cover the same eight fields in
 * the same order, so two instances built from equal arguments and the same reference object
 * compare equal.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ContentInsetAdjustment {
    public final int bottomMargin;
    public final int paddingBottom;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final boolean restoreBottomMargin;
    public final boolean restorePadding;
    /**
     * Being weak, this reference does not keep the view alive; get() returns null once the view
     * has been collected.
     */
    public final WeakReference view;

    // mask marks which arguments fall back to their defaults
    public ContentInsetAdjustment(WeakReference view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int bottomMargin, int mask) {
        boolean restoreBottomMargin = false;
        // Bit 2 of the mask clears this flag, and bit 1 is never read. For example, mask 0 keeps
        // every argument and sets both restore flags true, while mask 6 (2|4) sets restorePadding
        // false and forces paddingLeft to 0.
        boolean restorePadding = (mask & 2) == 0;
        // Bits 4, 8, 16 and 32 replace left, top, right and bottom padding with 0, whatever value
        // was passed.
        paddingLeft = (mask & 4) != 0 ? 0 : paddingLeft;
        paddingTop = (mask & 8) != 0 ? 0 : paddingTop;
        paddingRight = (mask & 16) != 0 ? 0 : paddingRight;
        paddingBottom = (mask & 32) != 0 ? 0 : paddingBottom;
        // restoreBottomMargin ends up true only when bit 64 is clear, the same pattern bit 2 uses
        // for restorePadding.
        if ((mask & 64) == 0) {
            restoreBottomMargin = true;
        }
        // Bit 128 zeroes the margin. For example, mask 192 (64|128) gives restoreBottomMargin
        // false and bottomMargin 0.
        bottomMargin = (mask & 128) != 0 ? 0 : bottomMargin;
        this.view = view;
        this.restorePadding = restorePadding;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.restoreBottomMargin = restoreBottomMargin;
        this.bottomMargin = bottomMargin;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentInsetAdjustment)) {
            return false;
        }
        ContentInsetAdjustment contentInsetAdjustment = (ContentInsetAdjustment) obj;
        // WeakReference does not override equals, so this compares the reference objects
        // themselves. Two separate references to the same view are unequal.
        return this.view.equals(contentInsetAdjustment.view) && this.restorePadding == contentInsetAdjustment.restorePadding && this.paddingLeft == contentInsetAdjustment.paddingLeft && this.paddingTop == contentInsetAdjustment.paddingTop && this.paddingRight == contentInsetAdjustment.paddingRight && this.paddingBottom == contentInsetAdjustment.paddingBottom && this.restoreBottomMargin == contentInsetAdjustment.restoreBottomMargin && this.bottomMargin == contentInsetAdjustment.bottomMargin;
    }

    public final int hashCode() {
        int iHashCode = this.view.hashCode() * 31;
        int restorePaddingHash = CommonUtils.combineBooleanHash(this.restorePadding, iHashCode, 31);
        // Each helper call folds one more field into the running hash with multiplier 31, in the
        // same field order that equals uses.
        int paddingHash = CommonUtils.combineIntHash(this.paddingBottom, CommonUtils.combineIntHash(this.paddingRight, CommonUtils.combineIntHash(this.paddingTop, CommonUtils.combineIntHash(this.paddingLeft, restorePaddingHash, 31), 31), 31), 31);
        int restoreBottomMarginHash = CommonUtils.combineBooleanHash(this.restoreBottomMargin, paddingHash, 31);
        // The last field is added without a multiplier, which ends the 31-based chain.
        return Integer.hashCode(this.bottomMargin) + restoreBottomMarginHash;
    }

    public final String toString() {
        WeakReference weakReference = this.view;
        boolean restorePadding = this.restorePadding;
        int paddingLeft = this.paddingLeft;
        int paddingTop = this.paddingTop;
        int paddingRight = this.paddingRight;
        int paddingBottom = this.paddingBottom;
        boolean restoreBottomMargin = this.restoreBottomMargin;
        int bottomMargin = this.bottomMargin;
        StringBuilder sb = new StringBuilder("ContentInsetAdjustment(view=");
        sb.append(weakReference);
        sb.append(", restorePadding=");
        sb.append(restorePadding);
        sb.append(", paddingLeft=");
        // These two helper calls carry the four padding values and their labels, in the order they
        // appear in the output.
        CommonUtils.appendIntsAndStrings(sb, paddingLeft, ", paddingTop=", paddingTop, ", paddingRight=");
        CommonUtils.appendIntsAndStrings(sb, paddingRight, ", paddingBottom=", paddingBottom, ", restoreBottomMargin=");
        sb.append(restoreBottomMargin);
        sb.append(", bottomMargin=");
        sb.append(bottomMargin);
        sb.append(")");
        return sb.toString();
    }
}
