/*
 * Shows a dialog with one text field for adding a colour. It is called as a supplier and returns
 * Unit in every case. The field is styled from an adaptive theme and sized by screen density. Its
 * edits go to a HookAction that holds the field, the settings bucket, the bucket's items and a
 * runner built from the theme holder and the callback. Any failure while building or showing the
 * dialog is logged as a warning and not rethrown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TintColorDialog implements ResultSupplier {
   public final Context context;
   public final NamedBucket settings;
   public final float density;
   public final PatternHolder theme;
   public final ResultSupplier callback;

   public TintColorDialog(Context context, NamedBucket settings, float density, PatternHolder theme, ResultSupplier callback) {
      this.context = context;
      this.settings = settings;
      this.density = density;
      this.theme = theme;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      Context context = this.context;
      NamedBucket settings = this.settings;
      float density = this.density;
      SwitchTaskRunner runner = new SwitchTaskRunner(theme, this.callback, 4);

      try {
         ThemeColors colors = UiUtils.createAdaptiveTheme(context);
         AtomicBoolean backgroundWarned = SettingsDialogUi.backgroundWarned;
         // Sizes are dp values multiplied by density. At density 3.0, 20 dp becomes 60 px of outer
         // padding, and 4 and 10 dp become 12 and 30 px of inner padding.
         int outerPadding = (int)((float)20 * density);
         EditText input = new EditText(context);
         input.setSingleLine(true);
         input.setHint("#RRGGBB");
         // 4097 is the text input class (1) plus the cap-characters flag (4096), so typed hex
         // letters come out in upper case.
         input.setInputType(4097);
         input.setTextColor(colors.textColor);
         input.setHintTextColor(colors.hintColor);
         input.setTextSize(14.5F);
         input.setIncludeFontPadding(false);
         input.setBackground(new RoundedBackground(density, colors.strokeColor));
         int horizontalPadding = (int)((float)4 * density);
         int verticalPadding = (int)((float)10 * density);
         input.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
         List items = settings.items;

         HookAction action = new HookAction(input, settings, items, runner, 0);
         // Each text change is forwarded to the action, which can then update the settings items
         // through the runner.
         input.addTextChangedListener(new ForwardingTextWatcher(1, action));
         LinearLayout layout = new LinearLayout(context);
         layout.setOrientation(1);
         layout.setPadding(outerPadding, SettingsDialogUi.halveSize(outerPadding), outerPadding, 0);
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the field spans the full width and is
         // as tall as its content.
         layout.addView(input, new LinearLayout.LayoutParams(-1, -2));
         AlertDialog.Builder builder = new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context));
         // A positive button with a null listener only dismisses the dialog when clicked.
         AlertDialog dialog = SettingsDialogUi.setDialogHeader(builder, context, "添加主题颜色")
               .setView(SettingsDialogUi.createScrollContainer(context, layout))
               .setPositiveButton("完成", null)
               .create();
         dialog.setOnShowListener(new DialogShowListener2(input, context, 2));

         SettingsDialogUi.showStyledDialog(dialog, density, null);
      } catch (Throwable error) {
         // Only the throwable's message is logged, not its stack trace.
         CommonUtils.logWarning("[SettingsMenuHook] showHomeNativeGlassAddTintColorDialog failed: ", error.getMessage());
      }

      // Unit is returned whether or not the dialog was shown, so callers cannot tell whether it
      // failed.
      return Unit.INSTANCE;
   }
}
