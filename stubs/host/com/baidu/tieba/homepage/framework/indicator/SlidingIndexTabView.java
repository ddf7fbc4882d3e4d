// Stand-in for the host's home top tab indicator (com.baidu.tieba): only setRedDotVisible.
package com.baidu.tieba.homepage.framework.indicator;

import android.content.Context;
import android.view.View;

public class SlidingIndexTabView extends View {
    public boolean redDotVisible;

    public SlidingIndexTabView(Context context) {
        super(context);
    }

    public void setRedDotVisible(boolean visible) {
        redDotVisible = visible;
    }
}
