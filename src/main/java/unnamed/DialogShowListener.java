/*
 * When the dialog shows, the positive button gets the theme accent and is disabled behind a
 * ten-second countdown. A CountdownTask sharing the counter, button and handler is first posted
 * after one second. The task is stored in the PatternHolder so other code holding it can reach the
 * running task. A DialogActionListener then takes over the button's clicks.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Button;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final ThemeColors theme;
    public final PatternHolder pollHolder;
    public final Handler handler;

    public DialogShowListener(AlertDialog alertDialog, ThemeColors themeColors, PatternHolder patternHolder, Handler handler) {
        this.dialog = alertDialog;
        this.theme = themeColors;
        this.pollHolder = patternHolder;
        this.handler = handler;
    }

    @Override  // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(theme.accentColor);
        BestScore remaining = new BestScore();
        // The counter starts at 10 to match the text set on the button just below.
        remaining.value = 10;
        button.setText(PrivacySettingTexts.formatConfirmCountdown(10));
        UiUtils.setButtonEnabled(button, false);
        Handler handler = this.handler;
        CountdownTask countdown = new CountdownTask(remaining, button, handler, 1);
        pollHolder.value = countdown;
        handler.postDelayed(countdown, 1000L);
        // A listener set on the button after show replaces AlertDialog's default positive
        // handling, which would dismiss the dialog on click.
        button.setOnClickListener(new DialogActionListener(5, dialog));
    }
}
