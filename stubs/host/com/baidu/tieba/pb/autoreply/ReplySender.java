package com.baidu.tieba.pb.autoreply;

import android.widget.EditText;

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

    public void send() {
        HostCalls.call(model, "setWriteData", new WriteData(input.getText().toString()));
        HostCalls.call(model, "startPost");
        input.setText("");
    }
}
