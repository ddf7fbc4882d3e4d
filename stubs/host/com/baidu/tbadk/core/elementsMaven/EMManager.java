/*
 * Stand-in for the host app's element style manager (com.baidu.tbadk.core.elementsMaven.EMManager),
 * not the real class: it holds the view it styles, and setBackGroundColor gives that view the
 * colour of a colour resource id.
 */
package com.baidu.tbadk.core.elementsMaven;

import android.view.View;

public class EMManager {
    private final View view;

    public EMManager(View view) {
        this.view = view;
    }

    public EMManager setBackGroundColor(int colorId) {
        view.setBackgroundColor(view.getResources().getColor(colorId, null));
        return this;
    }
}
