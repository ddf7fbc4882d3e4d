/*
 * Stand-in for the host app's clickable avatar of a comment (com.baidu.tieba); not the real class.
 * The code finds it by the symbol cache, so its name is our choice: setData keeps the user's id,
 * which getUserId answers.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.View;

public class AvatarHeaderView extends View {
    private String userId;

    public AvatarHeaderView(Context context) {
        super(context);
    }

    public void setData(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
