// Stand-in for the host's bottom tab host (com.baidu.tbadk): the attach and layout calls it declares.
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

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
