// Stand-in for the host's bottom tab bar inside FragmentTabHost (com.baidu.tbadk).
package com.baidu.tbadk.core.tabHost;

import android.content.Context;
import android.widget.LinearLayout;

public class FragmentTabWidget extends LinearLayout {
    public FragmentTabWidget(Context context) {
        super(context);
    }
}
