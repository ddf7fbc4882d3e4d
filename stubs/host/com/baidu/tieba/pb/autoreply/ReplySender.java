package com.baidu.tieba.pb.autoreply;

import android.widget.EditText;

import io.github.libxposed.api.LocalFramework;

/**
 * Stand-in for the host's send of the post page's reply input; not the real class. send hands the
 * input's text to the model, posts it and clears the input.
 */
public class ReplySender {
    public final WriteModel model = new WriteModel();
    public final EditText input;

    public ReplySender(EditText input) {
        this.input = input;
    }

    public void send() throws NoSuchMethodException {
        LocalFramework.hostCall(WriteModel.class.getMethod("setWriteData", WriteData.class), model,
                new WriteData(input.getText().toString()));
        LocalFramework.hostCall(WriteModel.class.getMethod("startPost"), model);
        input.setText("");
    }
}
