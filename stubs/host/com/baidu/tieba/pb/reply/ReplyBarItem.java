/*
 * Stand-in for an item of the host app's post reply bar (com.baidu.tieba; the name is our choice):
 * its icon. Not the real class.
 */
package com.baidu.tieba.pb.reply;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ReplyBarItem extends LinearLayout {
    private final ImageView icon;

    public ReplyBarItem(Context context) {
        super(context);
        icon = new ImageView(context);
        addView(icon);
    }

    public ImageView getIcon() {
        return icon;
    }
}
