/*
 * Stand-in for the host app's rounded LinearLayout (com.baidu.tbadk), which the free-copy popup
 * check looks for in the comment popup menu. No members of its own.
 */
package com.baidu.tbadk.core.dialog;

import android.content.Context;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    public RoundLinearLayout(Context context) {
        super(context);
    }
}
