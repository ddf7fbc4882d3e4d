/*
 * Runs one deferred action chosen by kind, with target and argument cast to that action's types.
 * Kind 0 feeds the argument to a Converter. Kind 1 toasts a cleanup outcome. Kind 2 times out a
 * stale user query. Kind 3 fails a pending reply probe. Kind 4 toasts an error. Kind 5 fades in a
 * dialog's content. Any other kind sets a TextView's text. A mismatched target or argument type
 * for the kind throws ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((Converter) this.target).convert(this.argument);
                return;
            }
            case 1: {
                CleanupResult store = (CleanupResult) this.target;
                Application application = (Application) this.argument;

                String message;
                // The message depends on whether any cleanup step failed; the failure text carries
                // the count of failed items.
                if (store.failed.isEmpty()) {
                    message = "\u6a21\u5757\u6570\u636e\u5df2\u6e05\u9664\uff0c\u8bbe\u7f6e\u5df2\u6062\u590d\u9ed8\u8ba4";
                } else {
                    message = "\u6a21\u5757\u6570\u636e\u6e05\u7406\u5b58\u5728\u5931\u8d25\u9879\uff1a" + store.failed.size()
                            + " \u9879\uff0c\u8bf7\u91cd\u8bd5";
                }
                Toast.makeText(application, message, Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                PostUserFilter filter = (PostUserFilter) this.target;
                ActivityResolver helper = (ActivityResolver) this.argument;

                StateHolder store = filter.store;
                Object pageState = helper.pendingLookup;

                // Nothing happens once store.flag is set.
                if (!store.flag) {
                    Object currentPageState = store.state;
                    // Identity check against the lookup captured by the helper: if another query
                    // has replaced the state since scheduling, this timeout does nothing, so only
                    // the query it was scheduled for is cancelled and marked TIMEOUT.
                    if (currentPageState == pageState) {
                        filter.cancelQuery();
                        filter.setState(QueryStatus.TIMEOUT);
                    }
                }
                return;
            }
            case 3: {
                Object key = this.target;
                ModuleHost host = (ModuleHost) this.argument;

                // The pending entry is removed before any check, so it is cleared even when the
                // dispatcher is shut down or the probe setting is off.
                ScanState2 state = HookDispatcher7.pending.remove(key);
                // The failure is reported only when an entry was still pending, the dispatcher is
                // running and the reply visibility probe is enabled.
                if (state != null && !HookDispatcher7.shutdown) {
                    if (HookConfig.settings.isReplyVisibilityProbeEnabled) {
                        HookDispatcher7 dispatcher = HookDispatcher7.INSTANCE;
                        HookDispatcher7.fail(host, state, new AgreeResult("timeout", "评论发送验证响应超时。"));
                    }
                }
                return;
            }
            case 4: {
                Activity activity = (Activity) this.target;
                Throwable throwable = (Throwable) this.argument;

                String message = throwable.getMessage();
                // A throwable with no message gets a fixed fallback text instead of showing
                // "null".
                String displayMessage = message != null ? message : "\u672a\u77e5";
                Toast.makeText(activity, "异常：".concat(displayMessage), Toast.LENGTH_LONG).show();
                return;
            }
            case 5: {
                Dialog dialog = (AlertDialog) this.target;
                View contentView = (View) this.argument;

                // A dialog dismissed before this runs is left alone.
                if (dialog.isShowing()) {
                    // Cancelling any running animation and resetting alpha to 0 makes the fade
                    // always start from fully transparent, reaching opaque after 160 ms with a
                    // decelerating curve.
                    contentView.animate().cancel();
                    contentView.setAlpha(0.0f);
                    contentView.animate()
                            .alpha(1.0f)
                            .setStartDelay(0L)
                            .setDuration(160L)
                            .setInterpolator(new DecelerateInterpolator(1.2f))
                            .start();
                }
                return;
            }
            // Fallback branch for every kind not listed above.
            default: {
                TextView view = (TextView) this.target;
                String text = (String) this.argument;

                view.setText(text);
            }
        }
    }
}
