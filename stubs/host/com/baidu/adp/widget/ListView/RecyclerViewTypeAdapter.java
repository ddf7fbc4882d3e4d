// Stand-in for the host's recycler list adapter (com.baidu.adp.widget.ListView.RecyclerViewTypeAdapter): setData keeps the list.
package com.baidu.adp.widget.ListView;

import java.util.List;

public class RecyclerViewTypeAdapter {
    public List<IAdapterData> data;

    public void setData(List<IAdapterData> list) {
        this.data = list;
    }
}
