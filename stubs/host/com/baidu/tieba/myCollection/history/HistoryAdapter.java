// Stand-in for the host's history list adapter (com.baidu.tieba): the list it shows.
package com.baidu.tieba.myCollection.history;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter {
    public List<Object> data = new ArrayList<>();

    public void setData(List<Object> list) {
        data = list;
    }
}
