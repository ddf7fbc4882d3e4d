package unnamed;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Saves a text field after each change (given the text by ForwardingTextWatcher). Kind 7 writes
 * the forum keywords (comma or semicolon separated) at once and updates their count; kind 15 is
 * the user-ID field, whose error and failed state are cleared as soon as it is edited.
 */
public final class TextChangeAction implements Converter {
    public final Object first;
    public final Object second;
    public final int kind;

    public TextChangeAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object convert(Object value) {
        String text = (String) value;
        if (this.kind == 7) {
            SharedPreferences preferences = (SharedPreferences) this.first;
            TextView countView = (TextView) this.second;
            preferences.edit().putString(PrefsReader.forumKeywords.key, text).apply();
            showKeywordCount(countView, text);
            return Unit.INSTANCE;
        }
        EditText input = (EditText) this.first;
        PostUserFilter filter = (PostUserFilter) this.second;
        input.setError(null);
        if (filter.state == QueryStatus.INVALID_ID || filter.state == QueryStatus.DUPLICATE) {
            filter.setState(QueryStatus.IDLE);
        }
        return Unit.INSTANCE;
    }

    /** Shows how many keywords the text holds (keywords). */
    public static void showKeywordCount(TextView countView, String text) {
        countView.setText(keywords(text).size() + " 个");
    }

    /**
     * The forum keywords of the text, trimmed, lowercased (Locale.ROOT, as the feed filter lowercases
     * the forum name), blanks dropped; separators are commas and semicolons (also full-width). The
     * dialog counts and the settings read them alike.
     */
    public static List<String> keywords(String text) {
        ArrayList<String> result = new ArrayList<>();
        for (String part : text.split("[,;，；]")) {
            if (!StringUtils.isBlank(part)) {
                result.add(part.trim().toLowerCase(Locale.ROOT));
            }
        }
        return result;
    }
}
