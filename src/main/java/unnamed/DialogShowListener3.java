/*
 * Runs when an AlertDialog is shown. It tints the positive button with the theme accent, labels it
 * with a five-second confirmation timer and disables it. It then starts a CountdownTask on the
 * given Handler, first posted after one second, and keeps that task in the shared PatternHolder.
 * Finally it installs a ClickActionHandler that carries the context, the dialog and the supplied
 * callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Button;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final ThemeColors buttonColors;
    public final PatternHolder holder;
    public final Handler handler;
    public final Context context;
    public final ResultSupplier shortcut;

    public DialogShowListener3(AlertDialog alertDialog, ThemeColors themeColors, PatternHolder patternHolder, Handler handler, Context context, ResultSupplier callback) {
        this.dialog = alertDialog;
        this.buttonColors = themeColors;
        this.holder = patternHolder;
        this.handler = handler;
        this.context = context;
        this.shortcut = callback;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = dialog;
        // The button only exists once the dialog is shown, which is why this runs in onShow.
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(buttonColors.accentColor);
        // The mutable counter starts at 5, the same value as the initial label, and is shared with
        // the countdown task.
        BestScore ref = new BestScore();
        ref.value = 5;
        button.setText(PrivacySettingTexts.formatConfirmTimer(5));
        // The button stays disabled while the timer label shows, so the click handler set below
        // cannot fire straight away.
        UiUtils.setButtonEnabled(button, false);
        CountdownTask task = new CountdownTask(ref, button, handler, 0);
        // The task is stored before it is posted, so the holder already references it when it
        // first runs.
        holder.value = task;
        handler.postDelayed(task, 1000L);
        button.setOnClickListener(new ClickActionHandler(context, alertDialog, shortcut, 2));
    }
}
