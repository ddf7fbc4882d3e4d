// Stand-in for the host's home top bar right slot (com.baidu.tieba): setRedDotVisible; its four child views
// (search icon, game icon, tip, red dot) with their getters and updateState, which shows the slot's current icons.
package com.baidu.tieba.homepage.personalize.view;

import android.content.Context;
import android.widget.FrameLayout;

public class HomeTabBarRightSlot extends FrameLayout {
    public boolean redDotVisible;

    public HomeTabBarRightSlot(Context context) {
        super(context);
        searchIconView = new android.view.View(context);
        gameIconView = new android.view.View(context);
        topBarTip = new android.view.View(context);
        redDotView = new android.view.View(context);
    }

    public final android.view.View searchIconView;
    public final android.view.View gameIconView;
    public final android.view.View topBarTip;
    public final android.view.View redDotView;

    public android.view.View getSearchIconView() {
        return searchIconView;
    }

    public android.view.View getGameIconView() {
        return gameIconView;
    }

    public android.view.View getTopBarTip() {
        return topBarTip;
    }

    public android.view.View getRedDotView() {
        return redDotView;
    }

    /** The slot shows the game entry with its tip and dot instead of the search icon. */
    public void updateState() {
        searchIconView.setVisibility(GONE);
        gameIconView.setVisibility(VISIBLE);
        topBarTip.setVisibility(VISIBLE);
        redDotView.setVisibility(VISIBLE);
    }

    public void setRedDotVisible(boolean visible) {
        redDotVisible = visible;
    }
}
