/*
 * Runnable that shows today's stored sign-in report on the main thread. It holds the context
 * weakly, shows a toast when the state holds no report, and otherwise hands the report to
 * BackgroundTask with a check that the same login is still active.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/** On the main thread: shows the report of the stored day state, if the account still matches. */
public final class SignInTask implements Runnable {
    public final WeakReference contextRef;
    public final LoginAccount account;
    public final String sessionKey;
    public final Object lastResult;
    public final int kind;

    public SignInTask(WeakReference contextRef, LoginAccount account, String sessionKey, Object lastResult, int kind) {
        this.contextRef = contextRef;
        this.account = account;
        this.sessionKey = sessionKey;
        this.lastResult = lastResult;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A context that has already been collected ends the task without showing anything.
        Context context = (Context) contextRef.get();
        if (context == null) return;
        SignInReport report = lastResult instanceof SignInDayState ? ((SignInDayState) lastResult).report : null;
        if (report == null) {
            AutoSignIn.showToast(context, "\u4eca\u5929\u8fd8\u6ca1\u6709\u7b7e\u5230\u7ed3\u679c");
            return;
        }
        // Evaluated later by BackgroundTask: it compares the current session key with the one
        // captured when this task was built.
        ResultSupplier loginState = () -> {
            LoginAccount now = AutoSignIn.currentAccount(context);
            return now != null && ObjectUtils.areEqual(now.sessionKey(), sessionKey);
        };
        // Runs inline on the current thread rather than being posted again.
        new BackgroundTask(contextRef, loginState, report, 0).run();
    }
}
