/*
 * Rebuilds one metric's statistics card inside a container each time invoke() runs. It clears the
 * container, loads a histogram summary for the metric key, and renders either one text line when
 * there are no samples, or a row of three cells (sample count, chosen percentile, average) above a
 * HistogramView chart. The percentile level comes from countByKey. Two
 * FilterPostModelScoreListener instances, one built over countByKey and one over rawCounts, are
 * wired into the percentile cell's actions; the flags, holders and prefs are passed through to
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

/**
 * 构建单个指标的统计卡片（样本数量、分位数、平均数与图表）。
 */
public final class StatsCardView implements ResultSupplier {

    public final LinearLayout container;
    public final Context context;
    public final float density;
    public final MetricDescriptor statsItem;
    public final LinkedHashMap countByKey;
    public final LinkedHashMap rawCounts;
    public final SerializableFlag flagsA;
    public final PatternHolder holderA;
    public final SerializableFlag flagsB;
    public final PatternHolder holderB;
    public final SharedPreferences prefs;

    public StatsCardView(LinearLayout container, Context context,
                                float density, MetricDescriptor statsItem,
                                LinkedHashMap countByKey,
                                LinkedHashMap rawCounts, SerializableFlag flagsA,
                                PatternHolder holderA, SerializableFlag flagsB,
                                PatternHolder holderB, SharedPreferences prefs) {
        this.container = container;
        this.context = context;
        this.density = density;
        this.statsItem = statsItem;
        this.countByKey = countByKey;
        this.rawCounts = rawCounts;
        this.flagsA = flagsA;
        this.holderA = holderA;
        this.flagsB = flagsB;
        this.holderB = holderB;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke() {
        ViewGroup container = this.container;
        // Clearing first means repeated calls replace the card rather than stacking copies.
        container.removeAllViews();
        String key = this.statsItem.key;
        // Null means no level is saved for this metric. The raw map value is cast, so entries must
        // be Integer.
        Integer savedLevel = (Integer) this.countByKey.get(key);

        // This listener, over countByKey, is handed to the PercentileAction of the percentile
        // cell.
        FilterPostModelScoreListener countsListener = new FilterPostModelScoreListener(this.countByKey, this.statsItem,
                this.rawCounts, this.context,
                this.flagsA, this.holderA,
                this.flagsB, this.holderB, this.prefs);

        // This second listener takes rawCounts as its first map and countByKey later in its
        // arguments, and goes to PercentileSelectAction.
        FilterPostModelScoreListener rawCountsListener = new FilterPostModelScoreListener(this.rawCounts, this.statsItem,
                this.context,
                this.flagsA, this.holderA,
                this.flagsB, this.holderB,
                this.countByKey, this.prefs);

        Context context = this.context;
        float density = this.density;
        // Sizes are dp scaled by density; at density 2.0, padding is 24 px, the corner radius 20
        // px and the chart height 300 px.
        int padding = (int) (12.0F * density);
        HistogramModel stats = PostModelScoreStats.loadSummary(key);
        int sampleCount = stats.count;
        ThemeColors colors = UiUtils.createAdaptiveTheme(context);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(1);
        ThemeColors cardColors = UiUtils.createAdaptiveTheme(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(cardColors.surfaceColor);
        float radius = density * 10.0F;
        background.setCornerRadius(radius);
        // The cast truncates, so at density 0.75 the stroke would be 0; the next line raises it to
        // a 1-px minimum.
        int stroke = (int) (1.0F * density);
        background.setStroke(stroke < 1 ? 1 : stroke, cardColors.strokeColor);
        card.setBackground(background);
        card.setPadding(padding, padding, padding, padding);
        // A count of zero or less shows only placeholder text; no percentile is looked up and no
        // chart is added.
        if (sampleCount <= 0) {
            TextView emptyView = new TextView(context);
            emptyView.setText("\u6682\u65e0\u7edf\u8ba1\u6837\u672c");
            SettingsDialogUi.styleBody(emptyView, colors, density, false);
            card.addView(emptyView, new LinearLayout.LayoutParams(-1, -2));
        } else {
            // hasSavedLevel stays true even when an unsupported saved level is later replaced by
            // 5.
            boolean hasSavedLevel = savedLevel != null;
            // With nothing saved, the card starts at level 5.
            int level = savedLevel != null ? savedLevel : 5;
            // 不在支持的分位列表中时回退到 P5
            if (!ArrayUtils.contains(Percentiles.supportedLevels, level)) {
                level = 5;
            }
            // percentile may return null; in that case the cell gets no PercentileAction, but the
            // select action is still built.
            Double percentile = stats.percentile(level);
            LinearLayout row = new LinearLayout(context);
            // Orientation 0 is horizontal, and gravity 16 centres the cells vertically.
            row.setOrientation(0);
            row.setBaselineAligned(false);
            row.setGravity(16);
            String sampleText = String.valueOf(sampleCount);
            // Each cell has width 0 and weight 1, so the three cells share the row width equally.
            row.addView(StatsViews.metricCell(context, "\u6837\u672c\u6570\u91cf", sampleText, false, null, null),
                    new LinearLayout.LayoutParams(0, -2, 1.0F));
            // The label is "P" plus the level, for example "P5".
            String percentileLabel = "P" + level;
            String percentileText = StatsViews.formatValue(percentile);
            PercentileAction action = percentile != null
                    ? new PercentileAction(countsListener, level, percentile, stats, hasSavedLevel)
                    : null;
            LinearLayout percentileCell = StatsViews.metricCell(context, percentileLabel, percentileText, hasSavedLevel, action,
                    new PercentileSelectAction(context, stats, level, rawCountsListener));
            LinearLayout.LayoutParams percentileParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            // The 8-dp gap is stored as the percentile cell's left margin and reused for the
            // average cell, so the cells are evenly spaced.
            int gap = percentileParams.leftMargin = (int) (8.0F * density);
            row.addView(percentileCell, percentileParams);
            LinearLayout averageCell = StatsViews.metricCell(context, "\u5e73\u5747\u6570", StatsViews.formatValue(stats.average), false, null, null);
            LinearLayout.LayoutParams averageParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            averageParams.leftMargin = gap;
            row.addView(averageCell, averageParams);
            card.addView(row);
            HistogramView chart = new HistogramView(context, stats);
            LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(-1, (int) (150.0F * density));
            // The chart's top margin reuses the 10-dp corner radius value.
            chartParams.topMargin = (int) radius;
            card.addView(chart, chartParams);
        }
        // The card is added in both branches, so the container always ends with exactly one child.
        container.addView(card);
        // The card is delivered through the container. The return value is always
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
