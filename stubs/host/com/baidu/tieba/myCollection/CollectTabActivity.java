// Stand-in for the host's 我的收藏 page (found by the symbol cache, so the name is our choice): its navigation bar and edit mode; not the real class.
package com.baidu.tieba.myCollection;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.tbadk.core.view.NavigationBar;

public class CollectTabActivity extends Activity {
    public NavigationBar navigationBar;
    public boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar = new NavigationBar(this);
        setContentView(navigationBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean isEditMode() {
        return editMode;
    }
}
