// Stand-in for the host's home pager (com.baidu.tbadk): the page it shows.
package com.baidu.tbadk.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomViewPager extends FrameLayout {
    public int current;

    public CustomViewPager(Context context) {
        super(context);
    }

    public void setCurrentItem(int item) {
        current = item;
    }
}
