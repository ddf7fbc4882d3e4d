/*
 * Stand-in for the host app's post page Activity (com.baidu.tieba.pb.pb.main.PbActivity): an empty
 * page of the host app, which reports the host's package (the tests' app has another). Not the
 * real class.
 */
package com.baidu.tieba.pb.pb.main;

import android.app.Activity;

public class PbActivity extends Activity {
    @Override
    public String getPackageName() {
        return "com.baidu.tieba";
    }
}
