/*
 * Stand-in for the host app's avatar-with-pendant view (com.baidu.tbadk.core.view), a parameter
 * type of the sidebar profile binding. No members of its own.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.widget.FrameLayout;

public class HeadPendantClickableView extends FrameLayout {
    public HeadPendantClickableView(Context context) {
        super(context);
    }
}
