/*
 * Stand-in for the host app's binder of a thread title on the post page (com.baidu.tieba; found by
 * the free-copy scan, the name is our choice): bind shows the data's title. Not the real class.
 */
package com.baidu.tieba.pb.pb.main;

import android.content.Context;
import android.widget.TextView;

public class PbTitleBinder {
    public final TextView titleView;
    public PbTitleData data;

    public PbTitleBinder(Context context) {
        titleView = new TextView(context);
    }

    public void bind(PbTitleData data) {
        this.data = data;
        titleView.setText(data.getFirstPost().content);
    }
}
