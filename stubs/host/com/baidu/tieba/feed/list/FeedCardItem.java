// Stand-in for a child of a host feed card (found by the symbol cache, so the name is our choice): its template key and its params map; not the real class.
package com.baidu.tieba.feed.list;

import java.util.HashMap;
import java.util.Map;

public class FeedCardItem implements FeedTemplate {
    public final String key;
    public Map<String, Object> params = new HashMap<>();

    public FeedCardItem(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object getPayload() {
        return null;
    }
}
