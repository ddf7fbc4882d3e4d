package com.baidu.tieba.myCollection;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's collection page presenter (found by the symbol cache, so the name is our
 * choice; not the real class): its model, adapter and the list it shows, its lifecycle calls, its
 * answer callback and the list's item click.
 */
public class CollectPresenter implements AdapterView.OnItemClickListener {
    public CollectModel model = new CollectModel();
    public CollectAdapter adapter = new CollectAdapter();
    public List<MarkData> shown = new ArrayList<>();
    /** Rows the host opened (the item click reached it). */
    public final List<Integer> opened = new ArrayList<>();

    public void setData(List<MarkData> items) {
        shown = new ArrayList<>(items);
        adapter.data = shown;
    }

    public void onResume() {
    }

    /** The host's answer callback of a page request (error code, request type). */
    public void onServerResult(int code, int type) {
    }

    public void onDestroy() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        opened.add(position);
    }
}
