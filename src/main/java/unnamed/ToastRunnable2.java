/*
 * A Runnable that shows the stored message as a short toast on the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public final class ToastRunnable2 implements Runnable {
    public final Activity activity;
    public final int activityId;
    public final String message;

    public ToastRunnable2(Activity activity, String message, int activityId) {
        this.activityId = activityId;
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        String message = this.message;
        // Both branches show the same short toast (duration 0), so activityId does not change the
        // result.
        switch (activityId) {
            case 0:
                Toast.makeText(activity, message, 0).show();
                return;
            default:
                Toast.makeText(activity, message, 0).show();
                return;
        }
    }
}
