/*
 * Immutable snapshot of a view's alpha, vertical translation and visibility, compared and hashed
 * by value.
 */
package unnamed;

public final class NativeViewState {

    /**
     * Alpha of the native view.
     */
    public final float alpha;

    /**
     * Vertical translation of the native view.
     */
    public final float translationY;

    /**
     * Visibility of the native view.
     */
    public final int visibility;

    public NativeViewState(float alpha, float translationY, int visibility) {
        this.alpha = alpha;
        this.translationY = translationY;
        this.visibility = visibility;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativeViewState)) return false;
        NativeViewState o = (NativeViewState) other;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(alpha, o.alpha) != 0) return false;
        if (Float.compare(translationY, o.translationY) != 0) return false;
        return visibility == o.visibility;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields in declaration order with the usual multiply-by-31 step.
        int result = Float.hashCode(alpha);
        result = (result * 31) + Float.hashCode(translationY);
        return (result * 31) + Integer.hashCode(visibility);
    }

    @Override
    public final String toString() {
        // Prints under the name Native rather than the class name.
        return new StringBuilder()
                .append("Native(alpha=").append(alpha).append(", translationY=").append(translationY).append(", visibility=").append(visibility).append(")")
                .toString();
    }
}
