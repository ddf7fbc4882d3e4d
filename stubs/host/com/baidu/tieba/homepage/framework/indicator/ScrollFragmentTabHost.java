// Stand-in for the host's home top tab host (com.baidu.tieba): its tab list, the parse that fills it and the rebuild
// that shows it.
package com.baidu.tieba.homepage.framework.indicator;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollFragmentTabHost extends FrameLayout {
    public List<HomeTabItem> tabs = new ArrayList<>();
    public List<String> shown = new ArrayList<>();

    public ScrollFragmentTabHost(Context context) {
        super(context);
    }

    public void parseTabs(List<HomeTabItem> parsed) {
        tabs = new ArrayList<>(parsed);
    }

    public void rebuild() {
        shown = new ArrayList<>();
        for (HomeTabItem tab : tabs) {
            shown.add(tab.name);
        }
    }
}
