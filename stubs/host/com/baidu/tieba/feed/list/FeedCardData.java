// Stand-in for the host's feed card data (obfuscated in the host, found by the symbol cache; name our choice):
// the card's child list; not the real class.
package com.baidu.tieba.feed.list;

import java.util.ArrayList;
import java.util.List;

public class FeedCardData {
    public List<FeedCardItem> dataList = new ArrayList<>();

    public FeedCardData() {
    }

    public FeedCardData(List<FeedCardItem> dataList) {
        this.dataList = dataList;
    }
}
