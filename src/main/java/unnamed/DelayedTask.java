package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The post page's glass pass, posted once per activity state (kind 2): clears the pending mark,
 * then styles the activity's page through the helper's bound function if it is still alive.
 */
public final class DelayedTask implements Runnable {
    public final WeakHolder2 holder;
    public final WeakReference activityRef;
    public final PbViewHelper helper;
    public final int kind;

    public DelayedTask(WeakHolder2 holder, WeakReference activityRef, PbViewHelper helper, int kind) {
        this.holder = holder;
        this.activityRef = activityRef;
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (holder) {
            holder.config = null;
        }
        Activity activity = (Activity) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            ((HookDispatcher6) helper.content).convert(activity);
        }
    }
}
