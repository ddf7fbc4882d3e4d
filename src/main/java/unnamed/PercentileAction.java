package unnamed;

import android.view.View;

/**
 * Tap on the percentile cell of a stats card: applies that percentile as the metric's automatic
 * threshold, or, when it is the level already applied, turns automatic apply off.
 */
public final class PercentileAction implements View.OnClickListener {
    public final FilterPostModelScoreListener listener;
    public final int level;
    public final Double value;
    public final HistogramModel stats;
    public final boolean applied;

    public PercentileAction(FilterPostModelScoreListener listener, int level, Double value, HistogramModel stats, boolean applied) {
        this.listener = listener;
        this.level = level;
        this.value = value;
        this.stats = stats;
        this.applied = applied;
    }

    @Override
    public final void onClick(View view) {
        listener.invoke(level, value, stats.count, applied);
    }
}
