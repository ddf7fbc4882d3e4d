/*
 * Describes a bottom tab: four fixed edge values, a height, a background drawable and three values
 * that start empty. The edges and background are final. Height, gestureBridgeColor, insetBottom
 * and layoutGuardInstalled can change after construction; they begin as the given height, null, 0
 * and false. equals, hashCode and toString all cover the nine fields. Changing a mutable field
 * therefore changes the hash of an instance that is already stored in a hash-based collection.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class BottomTabInsetState {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    /**
     * Not final, unlike the four edges, so callers can update it after construction.
     */
    public int height;
    public final Drawable background;
    /**
     * This is a nullable Integer, so "no color set" (null) stays distinct from every real color
     * value, including 0.
     */
    public Integer gestureBridgeColor;
    public int insetBottom;
    public boolean layoutGuardInstalled;

    public BottomTabInsetState(int left, int top, int right, int bottom, int height, Drawable background) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.height = height;
        this.background = background;
        this.gestureBridgeColor = null;
        this.insetBottom = 0;
        this.layoutGuardInstalled = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomTabInsetState)) {
            return false;
        }
        BottomTabInsetState other = (BottomTabInsetState) obj;
        if (this.left != other.left || this.top != other.top || this.right != other.right || this.bottom != other.bottom || this.height != other.height || !ObjectUtils.areEqual(this.background, other.background) || !ObjectUtils.areEqual(this.gestureBridgeColor, other.gestureBridgeColor) || this.insetBottom != other.insetBottom || this.layoutGuardInstalled != other.layoutGuardInstalled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds left, top, right, bottom and height in declaration order with factor 31 through
        // combineIntHash. The background and gestureBridgeColor are then added, each counting as 0
        // when null. insetBottom comes next, and the boolean hash is added last, so equal states
        // give equal hashes.
        int combined = CommonUtils.combineIntHash(this.height, CommonUtils.combineIntHash(this.bottom, CommonUtils.combineIntHash(this.right, CommonUtils.combineIntHash(this.top, Integer.hashCode(this.left) * 31, 31), 31), 31), 31);
        Drawable drawable = this.background;
        int iHashCode = (combined + (drawable == null ? 0 : drawable.hashCode())) * 31;
        Integer num = this.gestureBridgeColor;
        return Boolean.hashCode(this.layoutGuardInstalled) + CommonUtils.combineIntHash(this.insetBottom, (iHashCode + (num != null ? num.hashCode() : 0)) * 31, 31);
    }

    public final String toString() {
        int i = this.height;
        Integer num = this.gestureBridgeColor;
        int i2 = this.insetBottom;
        boolean z = this.layoutGuardInstalled;
        // The two helpers write the text for left through the "height=" label. The remaining
        // fields are then appended one at a time in field order.
        StringBuilder builder = CommonUtils.buildInterleaved(this.left, this.top, "BottomTabInsetState(left=", ", top=", ", right=");
        CommonUtils.appendIntsAndStrings(builder, this.right, ", bottom=", this.bottom, ", height=");
        builder.append(i);
        builder.append(", background=");
        builder.append(this.background);
        builder.append(", gestureBridgeColor=");
        builder.append(num);
        builder.append(", insetBottom=");
        builder.append(i2);
        builder.append(", layoutGuardInstalled=");
        builder.append(z);
        builder.append(")");
        return builder.toString();
    }
}
