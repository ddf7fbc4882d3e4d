// Stand-in for the host's bottom main tab list (com.baidu.tbadk): addFragment and getList.
package com.baidu.tbadk.mainTab;

import java.util.ArrayList;
import java.util.List;

public class MaintabAddResponedData {
    public final List<FragmentDelegate> list = new ArrayList<>();

    public void addFragment(FragmentDelegate delegate) {
        list.add(delegate);
    }

    public List<FragmentDelegate> getList() {
        return list;
    }
}
