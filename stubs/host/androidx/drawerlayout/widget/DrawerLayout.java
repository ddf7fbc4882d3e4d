/*
 * Stand-in for androidx DrawerLayout, the host's home side drawer. Only closeDrawer, which the
 * settings entry calls before opening the settings, recording the gravity it was asked to close.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public int closedGravity = -1;

    public DrawerLayout(Context context) {
        super(context);
    }

    public void closeDrawer(int gravity, boolean animate) {
        this.closedGravity = gravity;
    }
}
