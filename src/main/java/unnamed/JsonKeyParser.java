/*
 * Converter that stores each string it receives under ReplySettings.autoReplyText's key and
 * returns Unit.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.EditText;

/** Saves the like auto-reply text (pb_like_auto_reply_text) after each change. */
public final class JsonKeyParser implements Converter {
    public final EditText input;
    public final SharedPreferences preferences;
    public final int kind;

    public JsonKeyParser(EditText input, SharedPreferences preferences, int kind) {
        this.input = input;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final Object convert(Object value) {
        // apply() writes asynchronously, so it does not block on each edit and the last call wins.
        // A non-String value throws ClassCastException, and null removes the key.
        this.preferences.edit().putString(ReplySettings.autoReplyText.key, (String) value).apply();
        return Unit.INSTANCE;
    }
}
