// Stand-in for a child of the host's feed card (obfuscated in the host, found by the symbol cache; name our
// choice): its template key and its params map (the head params of the feed_head child); not the real class.
package com.baidu.tieba.feed.list;

import java.util.HashMap;
import java.util.Map;

public class FeedCardItem implements FeedTemplate {
    public final String key;
    public Map<String, Object> params = new HashMap<>();

    public FeedCardItem(String key) {
        this.key = key;
    }

    public FeedCardItem(String key, Map<String, Object> params) {
        this.key = key;
        this.params = params;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public FeedCardData getPayload() {
        return null;
    }
}
