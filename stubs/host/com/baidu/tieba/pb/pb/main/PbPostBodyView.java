/*
 * Stand-in for the host app's view of a post's body on the post page (com.baidu.tieba; named by the
 * symbol cache, the name is our choice): its tag is the post it shows. Not the real class.
 */
package com.baidu.tieba.pb.pb.main;

import android.content.Context;
import android.widget.LinearLayout;

public class PbPostBodyView extends LinearLayout {
    public PbPostBodyView(Context context) {
        super(context);
    }
}
