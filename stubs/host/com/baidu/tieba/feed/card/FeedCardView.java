// Stand-in for the host's home feed card view (com.baidu.tieba): a layout whose bind method takes the card data.
package com.baidu.tieba.feed.card;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedCardView extends FrameLayout {
    public FeedCardView(Context context) {
        super(context);
    }

    public void bind(Object data) {
        setTag(data);
    }
}
