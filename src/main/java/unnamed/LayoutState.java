/*
 * Mutable holder for one view's bounds, enabled and pressed flags, and a two-element location
 * array.
 */
package unnamed;

public final class LayoutState {
    public boolean enabled;
    public int top;
    public int bottom;
    public int left;
    public int right;
    public boolean pressed;
    public final int[] location = new int[2];
}
