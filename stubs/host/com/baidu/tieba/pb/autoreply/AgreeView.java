package com.baidu.tieba.pb.autoreply;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the host's like button of a post; not the real class. A click toggles the like.
 */
public class AgreeView extends View {
    public final AgreeData data = new AgreeData();

    public AgreeView(Context context) {
        super(context);
    }

    public AgreeData getData() {
        return data;
    }

    public void onClick(View view) {
        data.hasAgree = !data.hasAgree;
        data.agreeType = 2;
    }
}
