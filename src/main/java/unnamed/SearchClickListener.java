package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/** Search button of a search dialog: hands the typed text to the search (0 collection, 1 history). */
public final class SearchClickListener implements DialogInterface.OnClickListener {
    public final Converter action;
    public final EditText input;
    public final int kind;

    public SearchClickListener(Converter action, EditText input, int kind) {
        this.action = action;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CharSequence text = input.getText();
        action.convert(text != null ? text.toString() : "");
    }
}
