// Stand-in for a child of the host's feed card (obfuscated in the host; name our choice): its template key and,
// for the feed_head child, the head params.
package com.baidu.tieba.feed.list;

import java.util.Map;

public class FeedCardItem implements FeedTemplate {
    public final String key;
    public Map<String, Object> params;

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
