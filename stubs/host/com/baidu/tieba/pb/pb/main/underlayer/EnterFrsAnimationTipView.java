/*
 * Stand-in for the host app's enter-forum animation tip of the post page (com.baidu.tieba; found by
 * the module's cache, the name is our choice). Not the real class.
 */
package com.baidu.tieba.pb.pb.main.underlayer;

import android.content.Context;
import android.widget.TextView;

public class EnterFrsAnimationTipView extends TextView {
    public EnterFrsAnimationTipView(Context context) {
        super(context);
    }
}
