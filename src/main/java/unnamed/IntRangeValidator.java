/*
 * Takes edited text and saves it as an integer preference: the text is trimmed and parsed, values
 * outside minValue..maxValue get an error shown on the EditText, and accepted values are written
 * to SharedPreferences only when they differ from the stored one.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.EditText;

public final class IntRangeValidator implements Converter {
   public final EditText input;
   public final IntPreference setting;
   public final SharedPreferences prefs;
   public final int minValue;
   public final int maxValue;

   public IntRangeValidator(EditText input, IntPreference setting, SharedPreferences prefs, int minValue, int maxValue) {
      this.input = input;
      this.setting = setting;
      this.prefs = prefs;
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   @Override
   public final Object convert(Object o) {
      String text = (String)o;
      Integer value = StringUtils.parseInteger(StringUtils.trim((CharSequence)text).toString());
      // Both bounds are inclusive: with min 1 and max 10, "10" is accepted, while "11" or "abc"
      // shows the error and leaves the preference untouched.
      if (value == null || this.minValue > value || value > this.maxValue) {
         value = null;
      }

      EditText input = this.input;
      String error = value == null ? "评论检测配置无效" : null;
      // Passing null clears any error left by an earlier invalid entry.
      input.setError((CharSequence)error);
      if (value != null) {
         IntPreference setting = this.setting;
         SharedPreferences prefs = this.prefs;
         if (((Number)setting.read(prefs)).intValue() != value.intValue()) {
            // apply writes asynchronously; the equality check above skips the write when nothing
            // changed.
            prefs.edit().putInt(setting.key, value).apply();
         }
      }

      return Unit.INSTANCE;
   }
}
