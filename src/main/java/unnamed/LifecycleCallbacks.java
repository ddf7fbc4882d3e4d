/*
 * Activity lifecycle callbacks whose behavior is chosen by mode. Mode 0 counts started activities
 * for AutoRefreshHook. Mode 1 keeps a weak reference to the resumed activity of package
 * com.baidu.tieba in ActivityTracker. Any other mode adjusts windows through StatusBarUtils on
 * create and resume, and removes destroyed activities from StatusBarUtils.activities. The modes
 * share no instance state, only static fields of those helper classes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int mode;

    public LifecycleCallbacks(int mode) {
        this.mode = mode;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int mode = this.mode;
        // getClass() rejects a null activity with NullPointerException before any mode runs.
        activity.getClass();
        switch (mode) {
            case 0:
            case 1:
                return;
            // When getWindow() returns null, only the window adjustment is skipped, and the
            // activity is still tracked.
            default:
                StatusBarUtils statusBarUtils = StatusBarUtils.INSTANCE;
                Window window = activity.getWindow();
                if (window != null) {
                    statusBarUtils.adjustWindow(activity, window);
                }
                StatusBarUtils.track(activity);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // The reference is cleared only if it still points at this activity, so destroying
                // an older activity does not drop a newer one that replaced it.
                Reference<Activity> reference = ActivityTracker.currentActivityRef;
                if ((reference != null ? reference.get() : null) == activity) {
                    ActivityTracker.currentActivityRef = null;
                    return;
                }
                return;
            default:
                Map map = StatusBarUtils.activities;
                activity.getClass();
                // Scanning and removal happen under the map's own lock, and the iterator's remove
                // avoids ConcurrentModificationException. Matching is by referent identity, so
                // every entry for this activity is removed, while entries whose referent is
                // already gone stay.
                synchronized (map) {
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        if (((WeakReference) ((Map.Entry) it.next()).getValue()).get() == activity) {
                            it.remove();
                        }
                    }
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // Pausing clears the reference the same way destroying does, so the reference is
                // held only between a matching activity's resume and its pause.
                Reference<Activity> reference = ActivityTracker.currentActivityRef;
                if ((reference != null ? reference.get() : null) == activity) {
                    ActivityTracker.currentActivityRef = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        int mode = this.mode;
        activity.getClass();
        switch (mode) {
            case 0:
                return;
            case 1:
                AtomicBoolean atomicBoolean = ActivityTracker.initialized;
                // Activities from any other package leave the previous reference in place.
                if (ObjectUtils.areEqual(activity.getPackageName(), "com.baidu.tieba")) {
                    ActivityTracker.currentActivityRef = new WeakReference<>(activity);
                    return;
                }
                return;
            default:
                StatusBarUtils statusBarUtils = StatusBarUtils.INSTANCE;
                Window window = activity.getWindow();
                if (window != null) {
                    statusBarUtils.adjustWindow(activity, window);
                }
                StatusBarUtils.track(activity);
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Only null checks; no mode saves state.
        activity.getClass();
        bundle.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0:
                // Runs only on the 0 to 1 transition of refreshCount. When the count was 0, paused
                // is set to true, and onAutomaticPhase("foreground") fires only if paused was
                // already true.
                if (AutoRefreshHook.refreshCount.getAndIncrement() == 0 && AutoRefreshHook.paused.getAndSet(true)) {
                    ConcurrentHashMap.KeySetView pendingKeys = AutoRefreshHook.pendingKeys;
                    AutoRefreshHook.onAutomaticPhase("foreground");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0:
                // Applies NonNegativeDecrement atomically through updateAndGet, pairing with the
                // increment in onActivityStarted.
                AutoRefreshHook.refreshCount.updateAndGet(new NonNegativeDecrement());
                return;
            default:
                return;
        }
    }
}
