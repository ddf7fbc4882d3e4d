/*
 * Waits for a view to expose a page whose title starts with a fixed hybrid mine-tab path, plus a
 * WebView, by polling on the TabRegistry handler. Each run reads the title and the WebView
 * reflectively. Once both are present, it hands the WebView to a Physics converter and stops
 * polling; otherwise it reschedules itself with a growing delay. The wait is cancelled when the
 * view is gone, the ad-block setting is off, any error occurs, or the view detaches. Cancelling
 * clears pending callbacks and this waiter's TabRegistry.waiters entry.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class MineTabWebBlockWaiter implements Runnable, View.OnAttachStateChangeListener {
    public final MineTabWebTargets methods;
    /**
     * Weak reference, so a pending wait does not keep the view alive; a cleared reference cancels
     * the wait.
     */
    public final WeakReference viewRef;
    /**
     * Alpha captured at construction, which cancel restores if the view was left at zero.
     */
    public final float originalAlpha;
    /**
     * Starts at 80 ms, giving post delays of 80, 160, 320, 640, 640 and so on.
     */
    public long delayMillis;
    public final HookTask2 retryRunnable;
    /**
     * Once true, nothing schedules or polls again, and repeated cancel calls do nothing.
     */
    public boolean cancelled;

    public MineTabWebBlockWaiter(View view, MineTabWebTargets methods) {
        this.methods = methods;
        this.viewRef = new WeakReference(view);
        this.originalAlpha = view.getAlpha();
        this.delayMillis = 80L;
        this.retryRunnable = new HookTask2(3, this);
    }

    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            // Both this and the retry runnable are removed so that neither fires after
            // cancellation.
            TabRegistry.handler().removeCallbacks(this);
            TabRegistry.handler().removeCallbacks(retryRunnable);
            View view = (View) viewRef.get();
            if (view != null) {
                view.removeOnAttachStateChangeListener(this);
                WeakHashMap waiters = TabRegistry.waiters;
                // Only the waiter registered for this view removes the entry and restores alpha,
                // so a newer waiter that replaced it is left alone.
                if (waiters.get(view) == this) {
                    waiters.remove(view);
                    // restore the view if it was hidden while waiting
                    if (view.getAlpha() == 0.0F) {
                        view.setAlpha(originalAlpha);
                    }
                }
            }
        }
    }

    // Polls again with a doubling delay, capped at 640 ms.
    public final void scheduleRetry() {
        if (cancelled) {
            return;
        }
        TabRegistry.handler().postDelayed(this, delayMillis);
        // The post uses the delay before it grows: at 320 it posts after 320 ms and the delay
        // becomes 640; at 640 it stays 640.
        long next = delayMillis * 2L;
        delayMillis = next > 640L ? 640L : next;
    }

    public final void tryBlockWebView(Converter converter) {
        if (cancelled) {
            return;
        }
        try {
            View view = (View) viewRef.get();
            if (view == null) {
                MineTabWebBlockWaiter.this.cancel();
                return;
            }
            if (!HookConfig.settings.isMineTabWebAdBlockEnabled) {
                MineTabWebBlockWaiter.this.cancel();
                return;
            }
            WebView view2 = null;
            // Title and WebView come from reflected no-arg methods; a non-String title or a
            // non-WebView result counts as missing.
            Object invoke = this.methods.titleMethod.invoke(view, null);
            String str = invoke instanceof String ? (String) invoke : null;
            Object invoke2 = this.methods.webViewMethod.invoke(view, null);
            if (invoke2 instanceof WebView) {
                view2 = (WebView) invoke2;
            }
            WebView web = view2;
            boolean z = false;
            if (str != null) {
                if (!StringUtils.isBlank(str)) {
                    z = true;
                }
            }
            // Only a non-blank title starting with the mine-tab path, case ignored, can lead to
            // conversion. Other titles, or a missing WebView, poll again.
            if (z && StringUtils.startsWithCase(str, "/mo/q/hybrid-main-forumtab/mineTab", true)) {
                if (web != null) {
                    // Conversion ends polling: no retry is scheduled, and the waiter is not
                    // cancelled here.
                    converter.convert(web);
                    return;
                }
                MineTabWebBlockWaiter.this.scheduleRetry();
                return;
            }
            MineTabWebBlockWaiter.this.scheduleRetry();
        } catch (Throwable th) {
            // Any reflective or conversion error stops the wait for good; the message is logged
            // only when verbose logging is on.
            MineTabWebBlockWaiter.this.cancel();
            if (HookLogger.verbose.isEnabled()) {
                CommonUtils.logInfo("[MineTabWebBlockHook] first frame wait failed: ", th.getMessage());
            }
        }
    }

    public final void run() {
        tryBlockWebView(new Physics(13, this));
    }

    public final void onViewAttachedToWindow(View view) {
    }

    /**
     * Detaching the view cancels the wait.
     */
    public final void onViewDetachedFromWindow(View view) {
        cancel();
    }
}
