/*
 * Runs when a dialog is shown, with the behaviour chosen by kind. Kinds 0 and 1 restyle an
 * AlertDialog's buttons with ThemeColors. The buttons can only be fetched once the dialog is
 * showing, which is why this runs on show. Any other kind posts an EditTextRunnable to an
 * EditText, using a Context. target and data must have the types each kind casts them to, or
 * onShow throws ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class DialogShowListener2
implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object data;
    public final KeyEvent.Callback target;

    /**
     * target and data are untyped here; their meaning depends on n, as the casts in onShow show.
     */
    public DialogShowListener2(KeyEvent.Callback callback, Object object, int n) {
        this.kind = n;
        this.target = callback;
        this.data = object;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int n = this.kind;
        Object object = this.data;
        KeyEvent.Callback target = this.target;
        switch (n) {
            case 0: {
                // Kind 0 styles all three buttons. Positive and neutral get the accent colour,
                // negative gets the secondary text colour, and all-caps is turned off on each.
                AlertDialog dialog = (AlertDialog) target;
                ThemeColors themeColors = (ThemeColors) object;
                int accentColor = themeColors.accentColor;
                // Each is null when the dialog has no such button.
                TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (positiveButton != null) {
                    positiveButton.setAllCaps(false);
                }
                if (neutralButton != null) {
                    neutralButton.setAllCaps(false);
                }
                if (negativeButton != null) {
                    negativeButton.setAllCaps(false);
                }
                // The colours are applied in a second pass with the same null checks as the
                // all-caps pass above.
                if (positiveButton != null) {
                    positiveButton.setTextColor(accentColor);
                }
                if (neutralButton != null) {
                    neutralButton.setTextColor(accentColor);
                }
                if (negativeButton != null) {
                    negativeButton.setTextColor(themeColors.secondaryText);
                }
                return;
            }
            case 1: {
                AlertDialog dialog = (AlertDialog) target;
                ThemeColors themeColors = (ThemeColors) object;
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. This kind
                // leaves the neutral button untouched.
                TextView positiveButton = dialog.getButton(-1);
                if (positiveButton != null) {
                    positiveButton.setAllCaps(false);
                    positiveButton.setTextColor(themeColors.accentColor);
                }
                TextView negativeButton = dialog.getButton(-2);
                if (negativeButton != null) {
                    negativeButton.setAllCaps(false);
                    negativeButton.setTextColor(themeColors.secondaryText);
                }
                return;
            }
            default: {
                EditText editText = (EditText) target;
                Context context = (Context) object;
                // Posting defers the runnable to the EditText's message queue, so it runs after
                // onShow returns, not inside the show callback.
                editText.post(new EditTextRunnable(editText, context, 0));
                return;
            }
        }
    }
}
