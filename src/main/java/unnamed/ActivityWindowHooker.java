/*
 * Xposed hooker with two behaviors chosen by mode. Mode 0 lets the hooked call run and, when the
 * receiver is an Activity and the result a Window, passes both to the owning StatusBarUtils. Any
 * other mode intercepts a call on a Window whose first argument is a color. The window must map to
 * a live, hook-enabled activity in StatusBarUtils.windowActivities. The requested color is saved
 * in StatusBarUtils.windowColors, the call goes ahead with 0, and an ActivityRunnable is posted to
 * the decor view. Each shared map is locked on itself while it is used.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActivityWindowHooker implements XposedInterface.Hooker {
    /**
     * Selects the branch in intercept: 0 handles the call that returns a Window, and any other
     * value handles the call that takes a color.
     */
    public final int mode;
    public final StatusBarUtils owner;

    public ActivityWindowHooker(StatusBarUtils owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (this.mode) {
            case 0: {
                chain.getClass();
                // The original call runs first so that its returned Window can be handed on; the
                // result is returned unchanged either way.
                Object result = chain.proceed();

                Object caller = chain.getThisObject();
                Activity activity = caller instanceof Activity ? (Activity) caller : null;
                Window window = result instanceof Window ? (Window) result : null;
                if (activity != null && window != null) {
                    this.owner.onWindowCreated(activity, window);
                }
                return result;
            }
            default: {
                chain.getClass();
                Object caller = chain.getThisObject();
                Window window = caller instanceof Window ? (Window) caller : null;
                // A receiver that is not a Window passes straight through with its original
                // arguments.
                if (window == null) {
                    return chain.proceed();
                }
                Activity activity;
                StatusBarUtils.windowActivities.getClass();
                // The map is read under its own lock. The WeakReference yields null once the
                // activity has been collected, and that case proceeds untouched.
                synchronized (StatusBarUtils.windowActivities) {
                    Reference activityRef = (WeakReference) StatusBarUtils.windowActivities.get(window);
                    if (activityRef != null) {
                        activity = (Activity) activityRef.get();
                    } else {
                        activity = null;
                    }
                }

                if (activity == null) {
                    return chain.proceed();
                }
                if (!StatusBarUtils.isHookEnabled(activity)) {
                    return chain.proceed();
                }
                Object arg = ChainArgs.arg(chain, 0);
                Number colorArg = arg instanceof Number ? (Number) arg : null;

                if (colorArg != null) {
                    int argColor = colorArg.intValue();
                    // Remember the requested color before it is replaced by transparent
                    if (Color.alpha(argColor) > 0) {
                        StatusBarUtils.windowColors.getClass();
                        synchronized (StatusBarUtils.windowColors) {
                            StatusBarUtils.windowColors.put(window, Integer.valueOf(argColor));
                        }
                    }

                    Object result;
                    // A color of 0 is already fully transparent, so the original arguments are
                    // kept. Any other value, including 0x00FF0000 (alpha 0, so not saved above),
                    // is replaced by 0.
                    if (argColor == 0) {
                        result = chain.proceed();
                    } else {
                        result = chain.proceed(new Object[]{0});
                    }

                    // The runnable is queued on the decor view rather than run inside the hooked
                    // call, so it executes after this call has returned.
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        decorView.post(new ActivityRunnable(this.owner, activity));
                    }
                    return result;
                }

                // A first argument that is not a Number leaves the call unchanged.
                return chain.proceed();
            }
        }
    }
}
