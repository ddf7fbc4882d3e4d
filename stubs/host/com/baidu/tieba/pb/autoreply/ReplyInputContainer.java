package com.baidu.tieba.pb.autoreply;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.github.libxposed.api.LocalFramework;

/**
 * Stand-in for the host's reply input bar of the post page; not the real class. Its send view
 * sends through the sender.
 */
public class ReplyInputContainer extends LinearLayout {
    public final EditText input;
    public final View send;
    public final ReplySender sender;

    public ReplyInputContainer(Context context) {
        super(context);
        input = new EditText(context);
        send = new View(context);
        sender = new ReplySender(input);
        send.setOnClickListener(v -> {
            try {
                LocalFramework.hostCall(ReplySender.class.getMethod("send"), sender);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        });
        addView(input);
        addView(send);
    }

    public EditText getInputView() {
        return input;
    }

    public View getSendView() {
        return send;
    }
}
