// Stand-in for the host's answered message with a payload (com.baidu.adp.framework.message); not the
// real class: getData only. The code finds it by the symbol cache, so its name is our choice.
package com.baidu.adp.framework.message;

public class CustomResponsedMessage extends ResponsedMessage {
    private final Object data;

    public CustomResponsedMessage(int cmd, Object data) {
        super(cmd);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
