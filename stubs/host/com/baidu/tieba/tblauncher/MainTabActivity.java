package com.baidu.tieba.tblauncher;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the host's main tab activity (the launch window), with the onCreate the splash hook wraps. */
public class MainTabActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
