/*
 * Deferred task that triggers the original image for a view, tagging the call with
 * "setPrimaryItem@" and the position. Failures are logged only in verbose mode and are never
 * rethrown.
 */
package unnamed;

import android.view.View;

public final class PrimaryItemRunnable implements Runnable {
    public final View view;
    public final int position;

    public PrimaryItemRunnable(View view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        View view = this.view;
        int position = this.position;
        try {
            ImageHookState.triggerOriginalImage(view, "setPrimaryItem@" + position);
        } catch (Throwable th) {
            if (HookLogger.verbose.isEnabled()) {
                CommonUtils.logInfo("[DefaultOriginalImageHook] auto-trigger setPrimaryItem failed: ", th.getMessage());
            }
        }
    }
}
