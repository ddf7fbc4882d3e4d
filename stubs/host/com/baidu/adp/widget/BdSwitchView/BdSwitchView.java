// Stand-in for the host's switch view (com.baidu.adp.widget.BdSwitchView.BdSwitchView): its state enum field and the two setters; not the real class.
package com.baidu.adp.widget.BdSwitchView;

import android.content.Context;
import android.view.View;

public class BdSwitchView extends View {
    public enum SwitchState { ON, OFF }

    public SwitchState state = SwitchState.OFF;

    public BdSwitchView(Context context) {
        super(context);
    }

    public void turnOn() {
        state = SwitchState.ON;
    }

    public void turnOff() {
        state = SwitchState.OFF;
    }
}
