package com.baidu.tieba.pb.autoreply;

import com.baidu.tbadk.core.util.NetWork;

/**
 * Stand-in for the host's reply model; not the real class. startPost posts the editor's reply and
 * keeps it as the editor's draft; postTransient posts without the editor. Both answer the callback.
 */
public class WriteModel {
    public WriteData writeData;
    public String draft;
    public final PostCallback callback = new PostCallback();

    public void setWriteData(WriteData data) {
        writeData = data;
    }

    public void startPost() {
        draft = writeData.content;
        post(writeData);
    }

    public void postTransient(TransientParams params) {
        post(params.data);
    }

    private void post(WriteData data) {
        NetWork request = new NetWork("c/c/post/add");
        request.addPostData("content", data.content);
        request.postNetData();
        HostCalls.call(callback, "onPostDone", true);
    }
}
