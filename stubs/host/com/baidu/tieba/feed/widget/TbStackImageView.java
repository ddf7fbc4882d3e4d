/*
 * Stand-in for the host app's stacked avatar image view (com.baidu.tieba.feed.widget), a
 * parameter type of the sidebar profile binding. No members of its own.
 */
package com.baidu.tieba.feed.widget;

import android.content.Context;
import android.widget.ImageView;

public class TbStackImageView extends ImageView {
    public TbStackImageView(Context context) {
        super(context);
    }
}
