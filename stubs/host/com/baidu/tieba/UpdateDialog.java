// Stand-in for the host's update dialog activity (com.baidu.tieba.UpdateDialog): its own onCreate only.
package com.baidu.tieba;

import android.app.Activity;
import android.os.Bundle;

public class UpdateDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
