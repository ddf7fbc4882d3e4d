// Stand-in for the host's search box view (com.baidu.tbadk.widget.TbSearchBoxView): setHintTextDataList keeps the hints.
package com.baidu.tbadk.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

public class TbSearchBoxView extends FrameLayout {
    public List<?> hints;

    public TbSearchBoxView(Context context) {
        super(context);
    }

    public void setHintTextDataList(List<?> hints, boolean rotate) {
        this.hints = hints;
    }
}
