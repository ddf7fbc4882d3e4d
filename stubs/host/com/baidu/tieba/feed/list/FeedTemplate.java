// Stand-in for the host's feed card template interface (held by TemplateAdapter.TemplateVH; obfuscated in
// the host): its template key and its payload (the card data).
package com.baidu.tieba.feed.list;

public interface FeedTemplate {
    String getKey();

    FeedCardData getPayload();
}
