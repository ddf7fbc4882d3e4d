package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each edit of a text field to an action once the text has changed. Kind 1 passes the text
 * as a String; any other kind passes the Editable itself.
 */
public final class ForwardingTextWatcher implements TextWatcher {
    public final int kind;
    public final Converter action;

    public ForwardingTextWatcher(int kind, Converter action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.kind == 1) {
            this.action.convert(s != null ? s.toString() : "");
        } else {
            this.action.convert(s);
        }
    }
}
