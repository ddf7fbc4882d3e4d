package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focuses a text field, puts the cursor at its end and shows the soft keyboard. Posted once the
 * field is attached (kind 0 from a dialog's show listener, kind 1 after the dialog is shown).
 */
public final class EditTextRunnable implements Runnable {
    public final EditText editText;
    public final Context context;
    public final int kind;

    public EditTextRunnable(EditText editText, Context context, int kind) {
        this.editText = editText;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EditText editText = this.editText;
        editText.requestFocus();
        CharSequence text = editText.getText();
        editText.setSelection(text != null ? text.length() : 0);
        Object service = this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            ((InputMethodManager) service).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
