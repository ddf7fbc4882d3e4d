package com.baidu.tbadk.core.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the host's HTTP request class: url + post fields, posted with postNetData(). The
 * answer comes from {@link #server}, which a test sets to a fake server that reads the request.
 */
public class NetWork {
    /** Answers a posted request (url and fields); null means no answer. */
    public static volatile Function<NetWork, String> server;

    public final String url;
    public final Map<String, String> postData = new LinkedHashMap<>();

    public NetWork(String url) {
        this.url = url;
    }

    public void addPostData(String key, String value) {
        postData.put(key, value);
    }

    /** The request's flags (the post user lookup sets them); kept, not acted on. */
    public boolean needTbs;
    public boolean needSig;
    public boolean needUid;
    public boolean sync;
    public boolean cancelled;

    public void setNeedTbs(boolean needTbs) {
        this.needTbs = needTbs;
    }

    public void setNeedSig(boolean needSig) {
        this.needSig = needSig;
    }

    public void setNeedUid(boolean needUid) {
        this.needUid = needUid;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void cancelNetConnect() {
        cancelled = true;
    }

    public String postNetData() {
        Function<NetWork, String> handler = server;
        return handler != null ? handler.apply(this) : null;
    }
}
