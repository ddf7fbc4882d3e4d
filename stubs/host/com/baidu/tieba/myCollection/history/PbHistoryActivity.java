// Stand-in for the host's browse history page (com.baidu.tieba): nav bar, adapter and item list.
package com.baidu.tieba.myCollection.history;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.tbadk.core.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only a navigation bar; the adapter and history list stay unattached here.
 */
public class PbHistoryActivity extends Activity {
    public NavigationBar navigationBar;
    public final HistoryAdapter adapter = new HistoryAdapter();
    public final List<HistoryItem> historyList = new ArrayList<>();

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
}
