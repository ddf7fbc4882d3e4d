/*
 * Stand-in for an item of the host app's post reply bar (com.baidu.tieba; the name is our choice):
 * a frame holding its content, a fixed square icon above a label. Not the real class.
 */
package com.baidu.tieba.pb.reply;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReplyBarItem extends FrameLayout {
    private final ImageView icon;

    public ReplyBarItem(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        content.addView(icon, new LinearLayout.LayoutParams(48, 48));
        TextView label = new TextView(context);
        label.setText("1");
        content.addView(label);
        addView(content);
    }

    public ImageView getIcon() {
        return icon;
    }
}
