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

    /** The request's flags (the post user lookup sets them); not acted on. */
    public void setNeedTbs(boolean needTbs) {
    }

    public void setNeedSig(boolean needSig) {
    }

    public void setNeedUid(boolean needUid) {
    }

    public void setSync(boolean sync) {
    }

    public void cancelNetConnect() {
    }

    public String postNetData() {
        Function<NetWork, String> handler = server;
        return handler != null ? handler.apply(this) : null;
    }
}
