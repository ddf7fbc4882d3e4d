/*
 * Submits the EditText's current text to the PostUserFilter when the keyboard's Done action fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorSearchListener implements TextView.OnEditorActionListener {
    public final PostUserFilter callback;
    public final EditText editText;

    public EditorSearchListener(PostUserFilter callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // True marks the Done action as handled; every other action returns false so the default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Get text from EditText and submit
            String searchText = editText.getText().toString();
            callback.submitId(searchText);
            return true;
        }
        return false;
    }
}
