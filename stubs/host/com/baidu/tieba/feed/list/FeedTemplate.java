// Stand-in for the host's feed card template interface (held by TemplateAdapter.TemplateVH; obfuscated in
// the host): its template key, its payload and its card data.
package com.baidu.tieba.feed.list;

public interface FeedTemplate {
    String getKey();

    FeedCardData getPayload();

    /** The card's data (a thread card's children); none by default. */
    default FeedCardData getCardData() {
        return null;
    }
}
