// Stand-in for the host's message with a payload (com.baidu.adp.framework.message.CustomMessage): getData only.
package com.baidu.adp.framework.message;

public class CustomMessage extends Message {
    private final Object data;

    public CustomMessage(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
