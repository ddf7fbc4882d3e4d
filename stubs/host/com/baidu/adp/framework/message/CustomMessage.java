// Stand-in for the host's message with a payload (com.baidu.adp.framework.message.CustomMessage): its command and payload.
package com.baidu.adp.framework.message;

public class CustomMessage extends Message {
    private final Object data;

    public CustomMessage(Object data) {
        this.data = data;
    }

    /** The command of a message built with one (the post user filter's profile opener). */
    public int cmd;

    public CustomMessage(int cmd, Object data) {
        this.cmd = cmd;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
