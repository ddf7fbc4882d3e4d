// Stand-in for androidx CoordinatorLayout as the host bundles it: its layout params carry a behavior.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // This stub's default params fill the parent (-1), unlike androidx CoordinatorLayout,
        // which defaults to wrap_content.
        return new LayoutParams(-1, -1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params.width, params.height);
    }

    public static class Behavior {
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public Behavior behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setBehavior(Behavior behavior) {
            this.behavior = behavior;
        }
    }
}
