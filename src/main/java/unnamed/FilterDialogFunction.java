/*
 * Takes a list of SwitchItem and builds a vertical LinearLayout with 20dp side padding. It adds
 * one switch row per item through SettingsDialogUi and wraps the layout in a scroll container. It
 * then creates an AlertDialog whose only button has a null listener, so the button just dismisses
 * the dialog, and shows it with showStyledDialog. The stored SharedPreferences supply each
 * switch's starting state and are passed to every row and listener so that toggles are saved
 * there.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Converter with two behaviours chosen by kind: 0 builds the post-filter switch dialog, and any
 * other value builds the comment-filter dialog with a level slider. Both return Unit.INSTANCE
 * whether or not a dialog appeared; failures are only logged.
 */
public final class FilterDialogFunction implements Converter {
    /**
     * 0 selects the post-filter branch; every other value falls to the default branch.
     */
    public final int kind;
    public final Context context;
    public final SharedPreferences preferences;

    public FilterDialogFunction(Context context, SharedPreferences sharedPreferences, int n) {
        this.kind = n;
        this.context = context;
        this.preferences = sharedPreferences;
    }

    @Override
    public final Object convert(Object object) {
        int n = this.kind;
        Unit unitValue = Unit.INSTANCE;
        switch (n) {
            case 0: {
                List list = (List) object;
                // These getClass calls throw NullPointerException for a null list or context
                // before any UI work begins.
                list.getClass();
                Context context = this.context;
                context.getClass();
                float density;
                LinearLayout linearLayout;
                SerializableFlag serializableFlag;
                Iterator iterator;
                int padding;
                Throwable error;
                // A failure during setup logs and returns before any row is built.
                try {
                    density = context.getResources().getDisplayMetrics().density;
                    AtomicBoolean stateFlag = SettingsDialogUi.backgroundWarned;
                    // 20dp in pixels: at density 2.0 the padding is 40, used on the left, right
                    // and for each row.
                    padding = (int) (20.0f * density);
                    linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // One flag is shared by every StatsToggleListener made for this dialog. Once
                    // the first toast sets it, no further toast appears until a new dialog builds
                    // a new flag.
                    serializableFlag = new SerializableFlag();
                    iterator = list.iterator();
                } catch (Throwable throwable) {
                    error = throwable;
                    HookLogger hookLogger = HookLogger.INSTANCE;
                    CommonUtils.logWarning("[SettingsMenuHook] showCustomPostFilterDialog failed: ", error.getMessage());
                    return unitValue;
                }
                // The loop body is split into two try blocks. A failure while reading the next
                // item or while building its row breaks out to the shared warning below. Rows
                // already added are dropped, because the dialog is never shown.
                while (true) {
                    SwitchItem switchItem;
                    BooleanSetting switchPreference;
                    boolean isModelScore;
                    try {
                        // Running out of items is the only way this branch shows the dialog.
                        if (!iterator.hasNext()) {
                            AlertDialog alertDialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context,
                                    "\u9996\u9875\u63a8\u8350\u81ea\u5b9a\u4e49\u5c4f\u853d")
                                    .setView(SettingsDialogUi.createScrollContainer(context, linearLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                            alertDialog.getClass();
                            SettingsDialogUi.showStyledDialog(alertDialog, density, null);
                            return unitValue;
                        }
                        switchItem = (SwitchItem) iterator.next();
                        switchPreference = switchItem.preference;
                        // The model-score key is special-cased twice: once for its toggle action
                        // and once for its change listener.
                        isModelScore = switchPreference.key.equals("filter_post_model_score");
                    } catch (Throwable throwable) {
                        error = throwable;
                        break;
                    }
                    SharedPreferences sharedPreferences = this.preferences;
                    try {
                        // For that key the toggle action is a new SettingsDialogTask in mode 0
                        // instead of the item's own onActionClick.
                        ResultSupplier onToggle = isModelScore ? new SettingsDialogTask(context, sharedPreferences, 0) : switchItem.onActionClick;
                        String string = switchItem.info.label;
                        String string3 = switchPreference.key;
                        // The starting checked state comes from the stored preference. When the
                        // key is absent, it falls back to the item's isChecked.
                        LinearLayout row = SettingsDialogUi.createSwitchRow(context, sharedPreferences, string, null, string3, padding, true,
                                sharedPreferences.getBoolean(string3, switchItem.isChecked()), switchItem.actionIcon, switchItem.actionContentDescription, onToggle);
                        CompoundButton switchView = SettingsDialogUi.findSwitch(row);
                        // A row whose switch cannot be found aborts the whole dialog, not just
                        // that row, and nothing is shown.
                        if (switchView == null) {
                            HookLogger hookLogger = HookLogger.INSTANCE;
                            HookLogger.warn("[SettingsMenuHook] showCustomPostFilterDialog failed: switch view missing for "
                                    + string3);
                            return unitValue;
                        }
                        if (string3.equals("filter_post_model_score")) {
                            // CompoundButton keeps a single change listener, so this replaces any
                            // listener the row already put on the switch.
                            switchView.setOnCheckedChangeListener(new StatsToggleListener(sharedPreferences, switchItem, serializableFlag, context));
                        }
                        linearLayout.addView(row);
                    } catch (Throwable throwable) {
                        error = throwable;
                        break;
                    }
                }
                // Reached only through a break, with error set by whichever try block failed.
                HookLogger hookLogger = HookLogger.INSTANCE;
                CommonUtils.logWarning("[SettingsMenuHook] showCustomPostFilterDialog failed: ", error.getMessage());
                return unitValue;
            }
            default: {
                SharedPreferences sharedPreferences = this.preferences;
                Iterable list = (List) object;
                list.getClass();
                Context context = this.context;
                context.getClass();
                try {
                    float f2 = context.getResources().getDisplayMetrics().density;
                    // Supplies the accent colour for the slider and the grid colour for its track
                    // background.
                    ThemeColors themeColors = UiUtils.createAdaptiveTheme(context);
                    int n3 = themeColors.accentColor;
                    AtomicBoolean stateFlag = SettingsDialogUi.backgroundWarned;
                    // Same 20dp padding as the other branch, for example 60px at density 3.0.
                    int n2 = (int) (20.0f * f2);
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(n2, SettingsDialogUi.topPadding(n2), n2, 0);
                    // The title is filled in further down, once the slider's starting progress is
                    // known.
                    TextView textView = new TextView(context);
                    SettingsDialogUi.styleTitle(textView, themeColors, f2);
                    linearLayout.addView(textView);
                    TextView textView2 = new TextView(context);
                    textView2.setText("\u5c4f\u853d\u4f4e\u4e8e\u6307\u5b9a\u5427\u7b49\u7ea7\u7684\u8bc4\u8bba\uff1b\u8bbe\u4e3a 1 \u7ea7\u65f6\u4ec5\u5c4f\u853d\u672a\u5173\u6ce8\u672c\u5427\u7684\u7528\u6237\u8bc4\u8bba");
                    SettingsDialogUi.styleBody(textView2, themeColors, f2, 0.0f, 28);
                    linearLayout.addView(textView2);
                    SeekBar seekBar = new SeekBar(context);
                    // The slider covers levels 1 to 18 inclusive, with one key press moving it by
                    // one level.
                    seekBar.setMin(1);
                    seekBar.setMax(18);
                    // The starting position is the stored minimum level. setProgress clamps a
                    // stored value outside 1 to 18 into that range.
                    seekBar.setProgress(((Number) CommentFilterSettings.minimumLevel.read(sharedPreferences)).intValue());
                    seekBar.setKeyProgressIncrement(1);
                    seekBar.setSplitTrack(false);
                    seekBar.setProgressTintList(ColorStateList.valueOf(n3));
                    seekBar.setThumbTintList(ColorStateList.valueOf(n3));
                    seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(themeColors.chartGrid));
                    seekBar.setContentDescription("\u6700\u4f4e\u5427\u7b49\u7ea7\u9650\u5236");
                    // The title shows the progress after clamping, so it matches what the slider
                    // displays.
                    textView.setText("\u6700\u4f4e\u5427\u7b49\u7ea7\u9650\u5236\uff1a" + seekBar.getProgress() + " \u7ea7");
                    // The listener receives one Physics built over the title view and one built
                    // over the preferences.
                    seekBar.setOnSeekBarChangeListener(new SeekBarListener(new Physics(2, textView), new Physics(3, sharedPreferences)));
                    // Width -1 is MATCH_PARENT; the height is 48dp, for example 144px at density
                    // 3.0.
                    linearLayout.addView(seekBar, new LinearLayout.LayoutParams(-1, (int) (48.0f * f2)));
                    // Each item becomes a row carrying its label and description. Its starting
                    // state comes from the stored key, falling back to isChecked.
                    for (SwitchItem switchItem : (Iterable<SwitchItem>) list) {
                        SwitchPresentation info = switchItem.info;
                        String label = info.label;
                        String description = info.description;
                        String key = switchItem.preference.key;
                        linearLayout.addView(SettingsDialogUi.createSwitchRowWithDefault(context, sharedPreferences, label, description, key, n2, true,
                                sharedPreferences.getBoolean(key, switchItem.isChecked()), 1792));
                    }
                    AlertDialog alertDialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u5c4f\u853d\u8bc4\u8bba")
                            .setView(SettingsDialogUi.createScrollContainer(context, linearLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                    alertDialog.getClass();
                    SettingsDialogUi.showStyledDialog(alertDialog, f2, null);
                } catch (Throwable throwable) {
                    CommonUtils.logWarning("[SettingsMenuHook] comment filter form failed: ", throwable.getMessage());
                }
                return unitValue;
            }
        }
    }
}
