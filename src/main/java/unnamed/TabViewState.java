package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Per bottom-tab-bar state of the home tab auto-hide and glass: the bar and its wrapper (weak),
 * the page mode, the scroll offset collected since the last settle, frames left to settle, and
 * whether glass is applied / the bar is collapsed.
 */
public final class TabViewState {
    public final WeakReference viewRef;
    public final WeakReference wrapperRef;
    public int mode;
    public int scrollOffset;
    public int settleFrames;
    public boolean glassApplied;
    public boolean collapsed;

    public TabViewState(View view, View wrapper) {
        this.viewRef = new WeakReference(view);
        this.wrapperRef = new WeakReference(wrapper);
    }
}
