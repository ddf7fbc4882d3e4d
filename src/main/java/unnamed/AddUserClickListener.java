package unnamed;

import android.view.View;
import android.widget.EditText;

/** The add button of the user filter dialog: submits the typed id. */
public final class AddUserClickListener implements View.OnClickListener {
    public final PostUserFilter filter;
    public final EditText input;

    public AddUserClickListener(PostUserFilter filter, EditText input) {
        this.filter = filter;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        filter.submitId(input.getText().toString());
    }
}
