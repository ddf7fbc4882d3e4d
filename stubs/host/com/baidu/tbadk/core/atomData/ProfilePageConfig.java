/*
 * Stand-in for the host app's profile page config (com.baidu.tieba), not the real class; found by
 * the symbol cache, so its name is our choice: built from a Context, createNormalConfig(uid,
 * isSelf, flag) sets the user whose profile opens.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

public class ProfilePageConfig {
    public final Context context;
    public long uid;
    public boolean self;

    public ProfilePageConfig(Context context) {
        this.context = context;
    }

    public ProfilePageConfig createNormalConfig(long uid, boolean self, boolean fromBrowser) {
        this.uid = uid;
        this.self = self;
        return this;
    }
}
