/*
 * Stand-in for the host app's post reply page (com.baidu.tieba; found by the module's cache, the
 * name is our choice): initReplyBar lays out its bottom bar (the bar frame, header, body, item list
 * and the input wrapper) as the content view. Not the real class.
 */
package com.baidu.tieba.pb.reply;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReplyBarActivity extends Activity {
    public FrameLayout bodyFrame;
    public ReplyInputView inputView;

    public void initReplyBar() {
        FrameLayout root = new FrameLayout(this);
        FrameLayout contentFrame = new FrameLayout(this);
        LinearLayout header = new LinearLayout(this);
        bodyFrame = new FrameLayout(this);
        LinearLayout list = new LinearLayout(this);
        list.addView(new LinearLayout(this));
        list.addView(new ReplyBarItem(this));
        bodyFrame.addView(list);
        header.addView(bodyFrame);
        header.addView(new TextView(this));
        contentFrame.addView(header);
        root.addView(contentFrame);
        FrameLayout wrapper = new FrameLayout(this);
        inputView = new ReplyInputView(this);
        wrapper.addView(inputView);
        root.addView(wrapper);
        setContentView(root);
    }
}
