/*
 * Builds the model-score filter dialog and the two-line cells its stats cards show. Stored
 * thresholds and percentile levels are loaded from preferences into two insertion-ordered maps.
 * For each feature descriptor, the dialog adds a title, a threshold input and a hidden stats
 * container. Each row's threshold watcher, stats card and toggle listener share that row's flags
 * and holders, so edits in the input can reach the card and the card can reach the input. A
 * post-limit row closes the content, and the dismiss listener receives the limit as it was when
 * the dialog opened.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

/**
 * The model-score filter dialog (settings: 按模型分屏蔽) and the cells of its stats cards.
 */
public final class StatsViews {
    private StatsViews() {
    }

    /** "-" for a missing value, else the value with at most four decimals. */
    public static String formatValue(Double value) {
        return value == null ? "-" : HistogramView.formatDouble(value.doubleValue());
    }

    /**
     * A label over a value. action runs on a tap of the cell, select on a tap of the label; a
     * highlighted cell shows its value in the accent colour.
     */
    public static LinearLayout metricCell(Context context, String label, String value, boolean highlighted,
                                          View.OnClickListener action, View.OnClickListener select) {
        ThemeColors theme = UiUtils.createAdaptiveTheme(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        // The arrow is appended only when tapping the label selects something, so a label without
        // a selector looks plain.
        TextView labelView = SettingsDialogUi.createTextView(context, select != null ? label + " ▾" : label, 12.0f, theme.secondaryText);
        TextView valueView = SettingsDialogUi.createTextView(context, value, 16.0f, highlighted ? theme.accentColor : theme.textColor);
        valueView.setTypeface(Typeface.DEFAULT_BOLD);
        valueView.setPadding(0, (int) (4.0f * density), 0, 0);
        cell.addView(labelView);
        cell.addView(valueView);
        // action covers the whole cell, but with a select listener the label handles its own taps,
        // so only taps on the value reach action.
        if (action != null) cell.setOnClickListener(action);
        if (select != null) labelView.setOnClickListener(select);
        return cell;
    }

    /**
     * Per model score: a threshold input (FilterThresholdSaver) and a collapsible stats card
     * (StatsCardView); below them the number of posts the stats keep. A changed limit trims the
     * stats file when the dialog closes.
     */
    public static void showSettingsDialog(Context context, SharedPreferences prefs) {
        ThemeColors theme = UiUtils.createAdaptiveTheme(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinkedHashMap thresholds = new LinkedHashMap();
        // Keys repeated in the stored text overwrite earlier entries, so the last value for a key
        // wins.
        for (ScoreThreshold threshold : FilterThresholdSaver.parseThresholds((String) PrefsReader.thresholds.read(prefs))) {
            thresholds.put(threshold.key, Double.valueOf(threshold.value));
        }
        // Stored as "key=level" lines (ValueExtractor 17).
        LinkedHashMap levels = new LinkedHashMap();
        String levelText = (String) PrefsReader.percentiles.read(prefs);
        // A missing preference is treated as empty text, which splits into one empty line with no
        // '=' and so adds no level.
        for (String line : (levelText != null ? levelText : "").split("\n")) {
            int eq = line.indexOf('=');
            // eq > 0 skips lines without '=' and lines that start with it; "views = 90" gives key
            // "views" and level 90, while a non-integer level is dropped.
            Integer level = eq > 0 ? NumberParser2.parseInteger(line.substring(eq + 1).trim()) : null;
            if (level != null) levels.put(line.substring(0, eq).trim(), level);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20.0f * density);
        content.setPadding(padding, SettingsDialogUi.halveSize(padding), padding, 0);
        for (MetricDescriptor descriptor : FeatureDescriptors.features) {
            // The flags and holders are created fresh for each descriptor, so no two rows share
            // expansion, guard or refresh state.
            SerializableFlag expanded = new SerializableFlag();
            SerializableFlag guard = new SerializableFlag();
            PatternHolder refresh = new PatternHolder();
            PatternHolder inputHolder = new PatternHolder();
            TextView title = SettingsDialogUi.createTextView(context, descriptor.label, 15.0f, theme.textColor);
            title.setPadding(0, (int) (12.0f * density), 0, (int) (6.0f * density));
            content.addView(title);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(16);
            EditText input = new EditText(context);
            SettingsDialogUi.styleEditText(input, theme, density);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            input.setSingleLine(true);
            input.setHint("低于该值屏蔽");
            Object current = thresholds.get(descriptor.key);
            // With no stored threshold the input starts empty and shows the hint.
            input.setText(current != null ? HistogramView.formatDouble(((Number) current).doubleValue()) : "");
            inputHolder.value = input;
            // The watcher is attached after setText, so the prefilled value is not saved back as
            // if the user had typed it.
            input.addTextChangedListener(new ForwardingTextWatcher(1, new FilterThresholdSaver(guard, inputHolder, descriptor, prefs, thresholds, levels, expanded, refresh)));
            row.addView(input, new LinearLayout.LayoutParams(0, -2, 1.0f));
            TextView toggle = SettingsDialogUi.createTextView(context, "▾", 16.0f, theme.accentColor);
            toggle.setPadding(padding / 2, 0, 0, 0);
            toggle.setContentDescription("展开统计");
            row.addView(toggle, new LinearLayout.LayoutParams(-2, -2));
            content.addView(row, new LinearLayout.LayoutParams(-1, -2));
            LinearLayout statsContainer = new LinearLayout(context);
            statsContainer.setOrientation(LinearLayout.VERTICAL);
            statsContainer.setPadding(0, (int) (8.0f * density), 0, 0);
            // Every stats card starts collapsed; only the toggle's listener changes this.
            statsContainer.setVisibility(View.GONE);
            content.addView(statsContainer, new LinearLayout.LayoutParams(-1, -2));
            // The saver above already holds refresh; it receives the card only through this
            // holder, which is filled here after the saver was built.
            refresh.value = new StatsCardView(statsContainer, context, density, descriptor, levels, thresholds, expanded, refresh, guard, inputHolder, prefs);
            toggle.setOnClickListener(new StatsToggleClickListener(expanded, toggle, refresh, statsContainer));
        }
        // The reader's value is cast to Number, so the post-limit preference must read back as a
        // number.
        int limit = ((Number) PrefsReader.postLimit.read(prefs)).intValue();
        Pair limitRow = SettingsDialogUi.createNumberInputRow(context, density, theme, "统计帖子数量", "统计最近多少条帖子的模型分（不低于1000）", limit, "条");
        EditText limitInput = (EditText) limitRow.second;
        limitInput.addTextChangedListener(new ForwardingTextWatcher(1, new PostSettingsInputHandler(limitInput, prefs, 0)));
        content.addView((View) limitRow.first, new LinearLayout.LayoutParams(-1, -2));
        AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "按模型分屏蔽")
                .setView(SettingsDialogUi.createScrollContainer(context, content)).setPositiveButton("完成", null).create();
        // Handing over the limit read at open lets the listener compare it with the saved value
        // when the dialog closes.
        dialog.setOnDismissListener(new PrefWatchDismissListener(prefs, limit));
        SettingsDialogUi.showStyledDialog(dialog, density, null);
    }
}
