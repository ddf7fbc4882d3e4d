package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The parts of one reply-bar action item: its container, the view that carries the icon
 * (`root`, the item's own content child), its label and the image inside (the same view as root
 * for a plain icon).
 */
public final class ItemViews {
    public final ViewGroup container;
    public final View root;
    public final TextView label;
    public final View icon;

    public ItemViews(ViewGroup container, View root, TextView label, View icon) {
        this.container = container;
        this.root = root;
        this.label = label;
        this.icon = icon;
    }
}
