// Stand-in for the host's update dialog start config (com.baidu.tbadk.core.atomData.UpdateDialogConfig): its Intent.
package com.baidu.tbadk.core.atomData;

import android.content.Intent;

public class UpdateDialogConfig {
    private final Intent intent;

    public UpdateDialogConfig(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
