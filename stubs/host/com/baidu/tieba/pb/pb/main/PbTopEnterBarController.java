/*
 * Stand-in for the host app's post-page top bar controller (com.baidu.tieba), the class the
 * PbTopEnterBar scan names in the symbol cache: a container and the enter-forum bar it holds, built
 * by the no-argument initialize method.
 */
package com.baidu.tieba.pb.pb.main;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class PbTopEnterBarController {
    public final Context context;
    public FrameLayout container;
    public LinearLayout enterBar;

    public PbTopEnterBarController(Context context) {
        this.context = context;
    }

    public void initialize() {
        container = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        enterBar = new LinearLayout(context);
        row.addView(enterBar);
        container.addView(row);
    }
}
