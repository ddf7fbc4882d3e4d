// Stand-in for the host settings page (its name from the module's key "...HostDarkModeMoreActivityClass"): onCreate builds the controller with the dark mode switch on; not the real class.
package com.baidu.tieba.setting.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;

public class MoreActivity extends Activity {
    public MoreView moreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        moreView = new MoreView();
        moreView.init(new View(this));
        moreView.darkModeSwitch.turnOn();
    }

    public void onSwitchChanged(View view, BdSwitchView.SwitchState state) {
    }
}
