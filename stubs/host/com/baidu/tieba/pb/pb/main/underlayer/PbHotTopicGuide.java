/*
 * Stand-in for the host app's hot-topic guide of the post bottom bar (com.baidu.tieba; found by the
 * module's cache, the name is our choice): its total view, shown again by refresh. Not the real
 * class.
 */
package com.baidu.tieba.pb.pb.main.underlayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PbHotTopicGuide {
    public final FrameLayout totalView;

    public PbHotTopicGuide(Context context) {
        totalView = new FrameLayout(context);
    }

    public View getTotalView() {
        return totalView;
    }

    public void refresh() {
        totalView.setVisibility(View.VISIBLE);
    }
}
