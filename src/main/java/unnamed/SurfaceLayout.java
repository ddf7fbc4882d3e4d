/*
 * An immutable value of three ints, compared field by field.
 */
package unnamed;

public final class SurfaceLayout {
    public final int inputWidth;
    public final int actionsLeft;
    public final int actionsContentWidth;

    public SurfaceLayout(int inputWidth, int actionsLeft, int actionsContentWidth) {
        this.inputWidth = inputWidth;
        this.actionsLeft = actionsLeft;
        this.actionsContentWidth = actionsContentWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurfaceLayout)) {
            return false;
        }
        SurfaceLayout surfaceLayout = (SurfaceLayout) obj;
        if (this.inputWidth != surfaceLayout.inputWidth) {
            return false;
        }
        if (this.actionsLeft != surfaceLayout.actionsLeft) {
            return false;
        }
        // Equal only when all three ints match.
        return this.actionsContentWidth == surfaceLayout.actionsContentWidth;
    }

    @Override
    public final int hashCode() {
        // Starts from inputWidth times 31, folds in actionsLeft through combineIntHash, and then
        // adds actionsContentWidth.
        return Integer.hashCode(this.actionsContentWidth) + CommonUtils.combineIntHash(this.actionsLeft, Integer.hashCode(this.inputWidth) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Surfaces(inputWidth=");
        sb.append(this.inputWidth);
        sb.append(", actionsLeft=");
        sb.append(this.actionsLeft);
        sb.append(", actionsContentWidth=");
        sb.append(this.actionsContentWidth);
        sb.append(")");
        return sb.toString();
    }
}
