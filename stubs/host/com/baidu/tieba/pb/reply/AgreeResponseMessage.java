/*
 * Stand-in for the host app's response message that follows a reply once it shows on the page
 * (com.baidu.tieba), the class the ReplyVisibilityProbe symbols name: decodeLogic keeps the body.
 */
package com.baidu.tieba.pb.reply;

public class AgreeResponseMessage {
    public String body;

    public void decodeLogic(String body) {
        this.body = body;
    }
}
