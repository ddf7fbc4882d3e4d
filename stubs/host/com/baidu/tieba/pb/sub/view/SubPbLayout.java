/*
 * Stand-in for the host app's sub-comment layout of the post page
 * (com.baidu.tieba.pb.sub.view.SubPbLayout): an empty layout, not the real class.
 */
package com.baidu.tieba.pb.sub.view;

import android.content.Context;
import android.widget.LinearLayout;

public class SubPbLayout extends LinearLayout {
    public SubPbLayout(Context context) {
        super(context);
    }
}
