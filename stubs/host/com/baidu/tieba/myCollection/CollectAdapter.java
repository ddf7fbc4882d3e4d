// Stand-in for the host's collection list adapter (found by the symbol cache, so the name is our choice): one row per shown item; not the real class.
package com.baidu.tieba.myCollection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter {
    public List<MarkData> data = new ArrayList<>();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        row.setText(position < data.size() ? data.get(position).getTitle() : "");
        return row;
    }
}
