// Stand-in for the host's feed card data (found by the symbol cache, so the name is our choice): the card's children; not the real class.
package com.baidu.tieba.feed.list;

import java.util.ArrayList;
import java.util.List;

public class FeedCardData {
    public List<FeedCardItem> dataList = new ArrayList<>();
}
