/*
 * Stand-in for the host app's response message of a posted reply (com.baidu.tieba), the class the
 * ReplyVisibilityProbe and ServerResponseLog symbols name: decodeInBackGround keeps the body it
 * decodes and its JSON.
 */
package com.baidu.tieba.pb.reply;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyResponseMessage {
    public String body;
    public JSONObject resultJson;

    public void decodeInBackGround(String body) throws JSONException {
        this.body = body;
        this.resultJson = new JSONObject(body);
    }
}
