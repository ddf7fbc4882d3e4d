// Stand-in for the host's bottom tab host (com.baidu.tbadk): the attach, layout and tab bar background calls it declares.
package com.baidu.tbadk.core.tabHost;

import android.content.Context;
import android.widget.FrameLayout;

public class FragmentTabHost extends FrameLayout {
    public FragmentTabHost(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /** Repaints the tab bar's background in the host's colour. */
    public void setTabWidgetBackgroundColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FragmentTabWidget) {
                getChildAt(i).setBackgroundColor(color);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
