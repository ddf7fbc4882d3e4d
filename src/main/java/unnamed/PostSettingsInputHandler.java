/*
 * Validates text typed into a settings EditText and saves it to SharedPreferences. Mode 0 handles
 * the post limit, and any other mode handles the auto reply text. Invalid input puts an error on
 * the field and leaves the saved value unchanged. Valid input is written with apply, and only when
 * it differs from the current stored value.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

public final class PostSettingsInputHandler implements Converter {
    public final EditText editText;
    public final SharedPreferences preferences;
    public final int mode;

    public PostSettingsInputHandler(EditText editText, SharedPreferences preferences, int newmode) {
        super();
        mode = newmode;
        this.editText = editText;
        this.preferences = preferences;
    }

    @Override
    public final Object convert(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        SharedPreferences sharedPreferences = this.preferences;
        TextView textView = this.editText;
        switch (mode) {
        	case 0:
        		Integer integer;
            	obj.getClass();
            	String str = StringUtils.trim((String) obj).toString();
           		integer = NumberParser2.parseInteger(str);
            	// Values under 1000 are rejected in the same way as a null parse. For example,
            	// "999" shows the error, while " 1500 " is trimmed and saved as 1500.
            	if (integer != null && ((integer.intValue() >= 1000 != true))) {
            	    integer = null;
            	}
            	// A null error clears any earlier error once the input is valid.
            	textView.setError(integer == null ? "数量不能低于1000" : null);
            	// Comparing against the stored limit avoids rewriting an unchanged value.
            	if (integer != null && ((Number) PrefsReader.postLimit.read(sharedPreferences)).intValue() != integer.intValue()) {
            	    sharedPreferences.edit().putInt("filter_post_model_score_stats_post_limit", integer).apply();
            	}
            	return unitValue;
        		
        	default:
            	obj.getClass();
            	String string = StringUtils.trim((String) obj).toString();
            	// Whitespace-only input trims to empty and is rejected without saving.
            	textView.setError(StringUtils.isEmpty(string) ? "回复内容不能为空" : null);
            	if (StringUtils.isEmpty(string) == false && ObjectUtils.isEqual(ReplySettings.autoReplyText.read(sharedPreferences), string) == false) {
            	    sharedPreferences.edit().putString("pb_like_auto_reply_text", string).apply();
            	}
            	return unitValue;
        }

    }
}
