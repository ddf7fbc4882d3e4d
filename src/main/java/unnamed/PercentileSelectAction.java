/*
 * Opens a single-choice dialog listing every supported percentile level with its current value,
 * then applies the picked level through the listener. The view click builds the dialog and
 * registers this same object as its item listener, so the dialog click gets an index into
 * Percentiles.supportedLevels, the array both methods read.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Tap on the percentile label of a stats card: lists the supported levels with their values and
 * applies the chosen one.
 */
public final class PercentileSelectAction implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Context context;
    public final HistogramModel stats;
    public final int level;
    public final FilterPostModelScoreListener listener;

    public PercentileSelectAction(Context context, HistogramModel stats, int level, FilterPostModelScoreListener listener) {
        this.context = context;
        this.stats = stats;
        this.level = level;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int[] levels = Percentiles.supportedLevels;
        String[] items = new String[levels.length];
        // Stays -1, so no item is pre-checked, when the current level is not one of the supported
        // ones (for example level 50).
        int checked = -1;
        for (int i = 0; i < levels.length; i++) {
            items[i] = "P" + levels[i] + "  " + StatsViews.formatValue(stats.percentile(levels[i]));
            if (levels[i] == level) checked = i;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context));
        SettingsDialogUi.setDialogHeader(builder, context, "选择分位").setSingleChoiceItems(items, checked, this).setNegativeButton("取消", null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Items were built in the order of supportedLevels, so index 1 maps back to level 5.
        int chosen = Percentiles.supportedLevels[which];
        Double value = stats.percentile(chosen);
        // A level with no value (too few samples) is not applied.
        if (value != null) {
            listener.invoke(chosen, value, stats.count);
        }
    }
}
