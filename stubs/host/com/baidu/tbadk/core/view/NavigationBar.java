// Stand-in for the host's navigation bar (com.baidu.tbadk): addCustomView with its alignment.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class NavigationBar extends LinearLayout {
    public enum ControlAlign {
        HORIZONTAL_LEFT, HORIZONTAL_RIGHT
    }

    public NavigationBar(Context context) {
        super(context);
    }

    public View addCustomView(ControlAlign align, View view, View.OnClickListener listener) {
        if (align == ControlAlign.HORIZONTAL_LEFT) {
            addView(view, 0);
        } else {
            addView(view);
        }
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }
}
