package unnamed;

import android.view.ViewGroup;

/**
 * The container under the floating reply bar whose bottom padding is raised so its content ends
 * above the bar; basePadding is its own bottom padding, which restore puts back.
 */
public final class PaddingTarget {
    public final ViewGroup container;
    public final int basePadding;

    public PaddingTarget(ViewGroup container) {
        this.container = container;
        this.basePadding = container.getPaddingBottom();
    }

    public void restore() {
        ViewGroup group = container;
        if (group.getPaddingBottom() != basePadding) {
            group.setPadding(group.getPaddingLeft(), group.getPaddingTop(), group.getPaddingRight(), basePadding);
        }
    }
}
