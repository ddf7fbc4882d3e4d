// Stand-in for the host settings page's view controller (found by the symbol cache, so the name is our choice): init fills the menu container; not the real class.
package com.baidu.tieba.setting.more;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;

public class MoreView {
    public View container;
    public BdSwitchView darkModeSwitch;

    public void init(View root) {
        container = new FrameLayout(root.getContext());
        darkModeSwitch = new BdSwitchView(root.getContext());
    }

    public BdSwitchView getDarkModeSwitch() {
        return darkModeSwitch;
    }
}
