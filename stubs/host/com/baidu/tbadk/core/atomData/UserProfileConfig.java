/*
 * Stand-in for the host app's start config of a user's profile page (com.baidu.tieba); not the real
 * class. The code finds it by the symbol cache, so its name is our choice: made with a context, it
 * records the user, own-profile flag and Uri it is given.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UserProfileConfig {
    public final Context context;
    public final Intent intent = new Intent();
    public long userId;
    public boolean self;

    public UserProfileConfig(Context context) {
        this.context = context;
    }

    public void createNormalConfig(long userId, boolean self, boolean fromCard) {
        this.userId = userId;
        this.self = self;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setUri(Uri uri) {
        intent.setData(uri);
    }
}
