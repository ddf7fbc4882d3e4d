package com.baidu.tieba.myCollection;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's collection page presenter: its model, adapter and the list it shows. */
public class CollectPresenter {
    public CollectModel model = new CollectModel();
    public Object adapter;
    public List<MarkData> shown = new ArrayList<>();

    public void setData(List<MarkData> items) {
        shown = new ArrayList<>(items);
    }
}
