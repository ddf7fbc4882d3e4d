/*
 * Toggles a stats panel on each click. It flips the expanded flag, rotates the arrow on the label,
 * and expands or collapses the container, setting a matching content description each time.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatsToggleClickListener implements View.OnClickListener {
    public final SerializableFlag expanded;
    public final TextView toggleLabel;
    public final PatternHolder statsHolder;
    public final LinearLayout statsContainer;

    public StatsToggleClickListener(SerializableFlag serializableFlag, TextView textView, PatternHolder patternHolder, LinearLayout linearLayout) {
        this.expanded = serializableFlag;
        this.toggleLabel = textView;
        this.statsHolder = patternHolder;
        this.statsContainer = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        SerializableFlag serializableFlag = this.expanded;
        // The flag is flipped before anything reads it, so the arrow, the description and the
        // branch below all follow the new state.
        serializableFlag.enabled = !serializableFlag.enabled;
        TextView textView = this.toggleLabel;
        UiUtils.rotateArrow(textView, serializableFlag.enabled);
        if (serializableFlag.enabled) {
            textView.setContentDescription("\u6536\u8d77\u7edf\u8ba1");
            Object objValue = this.statsHolder.value;
            // Expanding needs statsHolder to hold a ResultSupplier already. get() runs before
            // expandView, so the content is refreshed before the panel opens. If the holder is
            // still null, throwUninitialized reports refreshStatsContent, and the branch never
            // reaches expandView.
            if (objValue != null) {
                ((ResultSupplier) objValue).get();
                UiUtils.expandView(this.statsContainer);
            } else {
                ObjectUtils.throwUninitialized("refreshStatsContent");
                throw null;
            }
        } else {
            textView.setContentDescription("\u5c55\u5f00\u7edf\u8ba1");
            UiUtils.collapseView(this.statsContainer);
        }
    }
}
