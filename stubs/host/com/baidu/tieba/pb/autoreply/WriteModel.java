package com.baidu.tieba.pb.autoreply;

import com.baidu.tbadk.core.util.NetWork;

import io.github.libxposed.api.LocalFramework;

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

    public void startPost() throws NoSuchMethodException {
        draft = writeData.content;
        post(writeData);
    }

    public void postTransient(TransientParams params) throws NoSuchMethodException {
        post(params.data);
    }

    private void post(WriteData data) throws NoSuchMethodException {
        NetWork request = new NetWork("c/c/post/add");
        request.addPostData("content", data.content);
        request.postNetData();
        LocalFramework.hostCall(PostCallback.class.getMethod("onPostDone", boolean.class), callback, true);
    }
}
