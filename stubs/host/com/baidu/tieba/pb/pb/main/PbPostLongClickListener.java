/*
 * Stand-in for the host app's long-click listener of the post page (com.baidu.tieba; named by the
 * symbol cache, the name is our choice): a long press opens the host's own post menu for the
 * pressed view. Not the real class.
 */
package com.baidu.tieba.pb.pb.main;

import android.view.View;

public class PbPostLongClickListener implements View.OnLongClickListener {
    public View menuShownFor;

    @Override
    public boolean onLongClick(View view) {
        menuShownFor = view;
        return true;
    }
}
