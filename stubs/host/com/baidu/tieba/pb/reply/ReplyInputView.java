/*
 * Stand-in for the host app's reply input view (com.baidu.tieba; the name is our choice): the
 * container of its input, and the app's skin type (0 day). Not the real class.
 */
package com.baidu.tieba.pb.reply;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ReplyInputView extends FrameLayout {
    private final LinearLayout inputContainer;

    public ReplyInputView(Context context) {
        super(context);
        inputContainer = new LinearLayout(context);
        inputContainer.addView(new EditText(context));
        addView(inputContainer);
    }

    public LinearLayout getInputContainer() {
        return inputContainer;
    }

    public static int getSkinType() {
        return 0;
    }
}
