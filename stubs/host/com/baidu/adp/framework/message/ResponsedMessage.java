// Stand-in for the host's base class of answered messages (com.baidu.adp.framework.message); not the
// real class: its command id only. The code finds it by the symbol cache, so its name is our choice.
package com.baidu.adp.framework.message;

public class ResponsedMessage {
    private final int cmd;

    public ResponsedMessage(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
