// Stand-in for the host's message with a payload (com.baidu.adp.framework.message.CustomMessage): its
// command id and getData; it keeps the last one made with a command id (the host sends it on).
package com.baidu.adp.framework.message;

public class CustomMessage extends Message {
    public static volatile CustomMessage lastCreated;
    public int cmd;
    private final Object data;

    public CustomMessage(Object data) {
        this.data = data;
    }

    public CustomMessage(int cmd, Object data) {
        this.cmd = cmd;
        this.data = data;
        lastCreated = this;
    }

    public Object getData() {
        return data;
    }
}
