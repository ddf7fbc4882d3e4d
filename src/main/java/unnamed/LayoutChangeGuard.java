package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout listener of a guarded feed group (kind 1): every relayout hides the prompt bar again.
 */
public final class LayoutChangeGuard implements View.OnLayoutChangeListener {
    public final int kind;

    public LayoutChangeGuard(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view instanceof ViewGroup) {
            FeedPromptBarHider.hideGroup((ViewGroup) view);
        }
    }
}
