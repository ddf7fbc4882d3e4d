/*
 * Stand-in for the host app's start config of the user card (com.baidu.tieba); not the real class.
 * The code finds it by the symbol cache, so its name is our choice: the context and the Intent
 * (with the user's id) it was made with.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.content.Intent;

public class UserCardConfig {
    private final Context context;
    private final Intent intent = new Intent();

    public UserCardConfig(Context context, String userId) {
        this.context = context;
        intent.putExtra("user_id", userId);
    }

    public Context getContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }
}
