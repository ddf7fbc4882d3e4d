package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

/**
 * Positive button of a search dialog: hands the trimmed input text to the search action
 * (kind 0 collection search, kind 1 history search).
 */
public final class ModelManager implements DialogInterface.OnClickListener {
    public final Converter action;
    public final EditText input;
    public final int kind;

    public ModelManager(Converter action, EditText input, int kind) {
        this.action = action;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Editable text = this.input.getText();
        this.action.convert(StringUtils.trim(text != null ? text.toString() : "").toString());
    }
}
