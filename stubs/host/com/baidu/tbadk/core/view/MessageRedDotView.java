// Stand-in for the host's message badge view (com.baidu.tbadk): its number and drawing.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class MessageRedDotView extends View {
    public String redNum;
    public int draws;

    public MessageRedDotView(Context context) {
        super(context);
    }

    public String getRedNum() {
        return redNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        draws++;
    }
}
