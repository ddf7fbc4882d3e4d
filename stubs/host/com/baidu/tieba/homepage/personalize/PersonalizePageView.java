// Stand-in for the host's recommend page (com.baidu.tieba), the home feed container: a layout with its
// refresh animation and data request.
package com.baidu.tieba.homepage.personalize;

public class PersonalizePageView extends android.widget.FrameLayout {
    public PersonalizePageView() {
        this(org.robolectric.RuntimeEnvironment.getApplication());
    }

    public PersonalizePageView(android.content.Context context) {
        super(context);
    }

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
