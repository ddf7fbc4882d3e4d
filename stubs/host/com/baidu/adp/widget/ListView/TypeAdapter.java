// Stand-in for the host's post page list adapter (com.baidu.adp.widget.ListView.TypeAdapter): setData keeps the list.
package com.baidu.adp.widget.ListView;

import java.util.List;

public class TypeAdapter {
    public List<IAdapterData> data;

    public void setData(List<IAdapterData> list) {
        this.data = list;
    }
}
