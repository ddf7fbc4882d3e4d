/*
 * Stand-in for the host app's response message that follows a reply once it shows on the page
 * (com.baidu.tieba), the class the ReplyVisibilityProbe symbols name: decodeLogic keeps the body.
 */
package com.baidu.tieba.pb.reply;

import org.json.JSONObject;

public class AgreeResponseMessage {
    public String body;

    public void decodeLogic(int cmd, JSONObject json) {
        this.body = String.valueOf(json);
    }
}
