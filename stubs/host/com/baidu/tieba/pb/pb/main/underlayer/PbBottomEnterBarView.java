/*
 * Stand-in for the host app's bottom enter-forum bar of the post page
 * (com.baidu.tieba.pb.pb.main.underlayer.PbBottomEnterBarView, the class the glass code names):
 * refreshView shows the bar again. Not the real class.
 */
package com.baidu.tieba.pb.pb.main.underlayer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class PbBottomEnterBarView extends LinearLayout {
    public PbBottomEnterBarView(Context context) {
        super(context);
    }

    public void refreshView() {
        setVisibility(View.VISIBLE);
    }
}
