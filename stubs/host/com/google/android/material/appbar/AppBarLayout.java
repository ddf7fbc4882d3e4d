// Stand-in for the Material AppBarLayout the host bundles: expanding, the layout params' scroll flags and the
// scrolling view behavior.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarLayout extends LinearLayout {
    public boolean expanded = true;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Only records the flag and ignores animate in this stub, unlike Material, which expands or
     * collapses the bar on screen.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 4;
        public int scrollFlags;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }
    }

    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior {
        public ScrollingViewBehavior() {
        }
    }
}
