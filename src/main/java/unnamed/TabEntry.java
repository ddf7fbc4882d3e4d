package unnamed;

import android.widget.TextView;

/**
 * One bottom tab under the liquid glass highlight: its id and the label view whose colour tints
 * the highlight.
 */
public final class TabEntry {
    public final int id;
    public final TextView view;

    public TabEntry(int id, TextView view) {
        this.id = id;
        this.view = view;
    }
}
