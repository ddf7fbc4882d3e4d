/*
 * Stand-in for the host app's response message of a posted reply (com.baidu.tieba), the class the
 * ReplyVisibilityProbe symbols name: decodeInBackGround keeps the body it decodes.
 */
package com.baidu.tieba.pb.reply;

public class ReplyResponseMessage {
    public String body;

    public void decodeInBackGround(String body) {
        this.body = body;
    }
}
