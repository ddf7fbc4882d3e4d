/*
 * Stand-in for a component view of the host app's feed cards (com.baidu.tieba), one of the classes
 * the module names for card glass: a frame with one child. Not the real class.
 */
package com.baidu.tieba.feed.component;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CardReplyView extends FrameLayout {
    public CardReplyView(Context context) {
        super(context);
        addView(new TextView(context));
    }
}
