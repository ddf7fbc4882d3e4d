package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Starts the auto sign-in off the main thread and shows the report once per new result. */
public final class SignInNotifier {
    public static final SignInNotifier INSTANCE = new SignInNotifier();

    private SignInNotifier() {
    }

    /** At start (force false) only with the setting on; force signs every unsigned forum again. */
    public static void autoSignIn(Context context, boolean force) {
        if (!force && !HookConfig.settings.isAutoSignInEnabled) return;
        LoginAccount account = AutoSignIn.currentAccount(context);
        if (account == null) {
            HookLogger.info("TBHook-AutoSignIn: no login, skipped");
            return;
        }
        Thread thread = new Thread(() -> {
            try {
                SignInRunner runner = new SignInRunner(context, account);
                SignInReport report = runner.signIn(force);
                if (report == null) return;
                SignInDayState state = runner.load(System.currentTimeMillis());
                String fingerprint = report.day + ":" + report.signed + ":" + report.failures.size() + ":" + report.taskFailure;
                if (force || !fingerprint.equals(state.notifiedFingerprint)) {
                    state.notifiedFingerprint = fingerprint;
                    runner.run(state);
                    ((android.os.Handler) AutoSignIn.mainHandler.getValue()).post(
                            new HookTask(new WeakReference(context), runner.api, account.uid, report, 0));
                }
            } catch (Throwable e) {
                HookLogger.warn("TBHook-AutoSignIn: run failed: " + e.getClass().getSimpleName());
            }
        }, "tbhook-sign-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** The sleeper of ForumSignInTask: true when the full delay passed. */
    public static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
