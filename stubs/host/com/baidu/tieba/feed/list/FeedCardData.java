// Stand-in for the host's feed card payload (obfuscated in the host; name our choice): the card's child list.
package com.baidu.tieba.feed.list;

import java.util.List;

public class FeedCardData {
    public List<FeedCardItem> dataList;

    public FeedCardData(List<FeedCardItem> dataList) {
        this.dataList = dataList;
    }
}
