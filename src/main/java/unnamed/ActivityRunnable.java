/*
 * Runs a status-bar update on the activity it holds, calling StatusBarUtils.canApply first and
 * then either apply or reapply; which constructor built the object fixes the branch.
 */
package unnamed;

import android.app.Activity;

public final class ActivityRunnable
implements Runnable {
    public final int kind;
    public final Activity activity;

    /**
     * The StatusBarUtils argument is not stored; this constructor only selects kind 1, so run goes
     * to the reapply branch.
     */
    public ActivityRunnable(StatusBarUtils statusBarUtils, Activity activity) {
        this.kind = 1;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Activity activity = this.activity;
        switch (n) {
            case 0: {
                StatusBarUtils statusBarUtils = StatusBarUtils.INSTANCE;
                if (StatusBarUtils.canApply(activity)) {
                    StatusBarUtils.apply(activity);
                }
                return;
            }
            default:
                if (StatusBarUtils.canApply(activity)) {
                    StatusBarUtils.reapply(activity);
                }
                return;
        }
    }

    /**
     * Selects kind 0, so run calls StatusBarUtils.apply after the canApply check passes.
     */
    public ActivityRunnable(Activity activity) {
        this.kind = 0;
        this.activity = activity;
    }
}
