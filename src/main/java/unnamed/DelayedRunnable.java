package unnamed;

import android.view.View;

/**
 * A view step run later: kind 0 builds the floating tab bar again once its host is attached
 * (AttachStateListener 0); kind 22 ends UiUtils.collapseView's animation (the view leaves the
 * layout; expandView resets alpha and scale itself); other kinds re-run the view's layout.
 */
public final class DelayedRunnable implements Runnable {
    public final View view;
    public final int kind;

    public DelayedRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (view instanceof android.view.ViewGroup) {
                    ScrollHelper.prepare((android.view.ViewGroup) view);
                }
                return;
            case 22:
                view.setVisibility(View.GONE);
                return;
            default:
                view.requestLayout();
        }
    }
}
