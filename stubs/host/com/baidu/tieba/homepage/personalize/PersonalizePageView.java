// Stand-in for the host's recommend page (com.baidu.tieba): refresh animation and data request.
package com.baidu.tieba.homepage.personalize;

public class PersonalizePageView {
    public int refreshAnimations;
    public int requests;

    public void showRefreshing(boolean on) {
        if (on) {
            refreshAnimations++;
        }
    }

    public void loadData(boolean isForce, boolean isUser) {
        requests++;
    }
}
