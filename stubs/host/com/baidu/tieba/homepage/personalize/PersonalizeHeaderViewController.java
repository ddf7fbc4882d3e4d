// Stand-in for the host's recommend page header controller (com.baidu.tieba): init and the search box getter.
package com.baidu.tieba.homepage.personalize;

import android.content.Context;
import android.view.View;

public class PersonalizeHeaderViewController {
    public final Context context;
    public View searchBox;

    public PersonalizeHeaderViewController(Context context) {
        this.context = context;
    }

    public void init(View list, View layout) {
        searchBox = new View(context);
    }

    public View getSearchBox() {
        return searchBox;
    }
}
