/*
 * Turns a SignInReport into readable text and shows it: as an AlertDialog on an activity, or as a
 * long toast when no activity can be found. reason builds one failure's text, summary builds the
 * whole message from counts and failures, and showDialog adds an optional "sign in again" button
 * that runs the caller's action.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** The sign-in summary dialog: counts, then each forum left unsigned with its reason. */
public final class SignInReportPresenter {
    public static final SignInReportPresenter INSTANCE = new SignInReportPresenter();

    private SignInReportPresenter() {
    }

    /**
     * A null failure gives an empty string, so a failure entry without a cause still prints its
     * forum and attempt count.
     */
    public static String reason(SignInFailure2 failure) {
        if (failure == null) return "";
        String text;
        switch (failure.kind) {
            case SERVER_NOTICE: text = "\u670d\u52a1\u5668\u63d0\u793a"; break;
            case NO_RESPONSE: text = "\u65e0\u54cd\u5e94"; break;
            case INVALID_FORUM: text = "\u5427\u540d\u65e0\u6548"; break;
            case INTERRUPTED: text = "\u8bf7\u6c42\u4e2d\u65ad"; break;
            // Any kind not listed above falls back to one generic label.
            default: text = "\u672a\u786e\u8ba4"; break;
        }
        // The code follows after a space; the message follows after a full-width colon, and only
        // when it is non-empty.
        if (failure.code != null) text += " " + failure.code;
        if (failure.message != null && !failure.message.isEmpty()) text += "\uff1a" + failure.message;
        return text;
    }

    /**
     * Layout: the day on the first line, then total, signed now, already signed and failure count
     * on one line, an optional task failure line, then one bullet per failed forum with its reason
     * and attempts.
     */
    public static String summary(SignInReport report) {
        StringBuilder sb = new StringBuilder();
        sb.append(report.day).append('\n');
        sb.append("\u5171 ").append(report.total).append(" \u4e2a\u5427\uff0c\u672c\u6b21\u7b7e\u5230 ").append(report.signed)
                .append("\uff0c\u5df2\u7b7e ").append(report.alreadySigned).append("\uff0c\u5931\u8d25 ").append(report.failures.size());
        if (report.taskFailure != null) sb.append("\n\u4efb\u52a1\u5931\u8d25\uff1a").append(reason(report.taskFailure));
        for (Object o : report.failures) {
            // The failures list is raw, so each element is cast.
            SignInFailure failure = (SignInFailure) o;
            sb.append("\n\u2022 ").append(failure.forum.displayName).append("\uff1a").append(reason(failure.failure))
                    .append("\uff08\u5c1d\u8bd5 ").append(failure.attempts).append(" \u6b21\uff09");
        }
        return sb.toString();
    }

    /**
     * action (a ResultSupplier or a Converter of the context) runs from the "sign in again" button.
     * A dialog needs an activity: for another context the current one is used, else a toast.
     */
    public static void showDialog(Context context, SignInReport report, Object action) {
        // An Activity context is used as it is; any other context falls back to the tracked
        // current activity.
        Context host = context instanceof android.app.Activity ? context : ActivityTracker.getCurrentActivity();
        if (host == null) {
            android.widget.Toast.makeText(context, summary(report), android.widget.Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(host, SettingsDialogUi.dialogThemeResId(host))
                .setTitle("\u81ea\u52a8\u7b7e\u5230\u7ed3\u679c")
                .setMessage(summary(report))
                .setPositiveButton("\u786e\u5b9a", null);
        // The retry button appears only with an action and while some forum is still unsigned.
        if (action != null && !report.isFullySigned()) {
            builder.setNeutralButton("\u91cd\u65b0\u7b7e\u5230", (dialog, which) -> {
                if (action instanceof ResultSupplier) ((ResultSupplier) action).invoke();
                else if (action instanceof Converter) ((Converter) action).convert(context);
            });
        }
        builder.show();
    }
}
