/*
 * Turns a chosen percentile on or off as a metric's automatic score threshold. Both invoke entry
 * points unbox their arguments and, when applying, call applyChange. applyChange puts the key's
 * value and level into two LinkedHashMaps, rewrites two preference strings from them, shows the
 * value in the threshold input through resetTitle, shows a toast and refreshes the stats card.
 * When its last flag is true, the four-argument invoke drops the key instead. The maps, holders
 * and flags are shared with whoever built the listener, so every update here is visible there. The
 * input in titleHolder must be set before a change arrives, and so must the refresh callback
 * whenever statsVisible is enabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FilterPostModelScoreListener implements FilterListener4, HookFilter {
    /**
     * Keyed by metric key. The three-argument invoke passes this map to applyChange as its
     * thresholds map, and the four-argument invoke passes it as its level map.
     */
    public final LinkedHashMap autoPercentiles;
    public final MetricDescriptor descriptor;
    public final Context context;
    /**
     * While enabled, each change also runs the callback held by refreshStatsContent.
     */
    public final SerializableFlag statsVisible;
    public final PatternHolder refreshStatsContent;
    /**
     * Shared with the threshold input's saver. resetTitle holds it true only for the duration of
     * one setText.
     */
    public final SerializableFlag titleFlag;
    public final PatternHolder titleHolder;
    /**
     * The counterpart of autoPercentiles: it receives levels on the three-argument path and
     * threshold values on the four-argument path.
     */
    public final LinkedHashMap scoreMap;
    public final SharedPreferences prefs;

    public FilterPostModelScoreListener(LinkedHashMap linkedHashMap, MetricDescriptor metricDescriptor, Context context, SerializableFlag serializableFlag, PatternHolder patternHolder, SerializableFlag serializableFlag2, PatternHolder patternHolder2, LinkedHashMap linkedHashMap2, SharedPreferences sharedPreferences){
        super();
        this.autoPercentiles = linkedHashMap;
        this.descriptor = metricDescriptor;
        this.context = context;
        this.statsVisible = serializableFlag;
        this.refreshStatsContent = patternHolder;
        this.titleFlag = serializableFlag2;
        this.titleHolder = patternHolder2;
        this.scoreMap = linkedHashMap2;
        this.prefs = sharedPreferences;
    }

    /**
     * Same field wiring as the first constructor. Only the parameter order differs: the second map
     * comes third here.
     */
    public FilterPostModelScoreListener(LinkedHashMap linkedHashMap, MetricDescriptor metricDescriptor, LinkedHashMap linkedHashMap2, Context context, SerializableFlag serializableFlag, PatternHolder patternHolder, SerializableFlag serializableFlag2, PatternHolder patternHolder2, SharedPreferences sharedPreferences){
        super();
        this.autoPercentiles = linkedHashMap;
        this.descriptor = metricDescriptor;
        this.scoreMap = linkedHashMap2;
        this.context = context;
        this.statsVisible = serializableFlag;
        this.refreshStatsContent = patternHolder;
        this.titleFlag = serializableFlag2;
        this.titleHolder = patternHolder2;
        this.prefs = sharedPreferences;
    }

    @Override
    public Object invoke(Object position, Object value, Object slot){
        // position is the percentile level, value is the percentile and slot is the sample count.
        // Other boxed types throw ClassCastException, and a null argument throws
        // NullPointerException on unboxing.
        applyChange(this.autoPercentiles, this.descriptor, this.context, this.statsVisible, this.refreshStatsContent, this.titleFlag, this.titleHolder, this.scoreMap, this.prefs, ((Integer)position).intValue(), ((Double)value).doubleValue(), ((Integer)slot).intValue());
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(Object position, Object value, Integer slot, Object isBelow){
        MetricDescriptor descriptor = this.descriptor;
        String key = descriptor.key;
        int positionValue = ((Integer)position).intValue();
        double doubleValue = ((Double)value).doubleValue();
        int slotIndex = slot.intValue();
        boolean isChecked = ((Boolean)isBelow).booleanValue();
        LinkedHashMap autoPercentiles = this.autoPercentiles;
        LinkedHashMap scoreMap = this.scoreMap;
        Context context = this.context;
        SerializableFlag statsVisible = this.statsVisible;
        PatternHolder refreshStatsContent = this.refreshStatsContent;
        SerializableFlag titleFlag = this.titleFlag;
        PatternHolder titleHolder = this.titleHolder;
        SharedPreferences prefs = this.prefs;
        // isBelow true turns auto-apply off for this metric. False applies the percentile through
        // applyChange, with the two maps in the opposite roles from the three-argument invoke.
        if(isChecked){
            // The key is removed from both maps before the preferences are rewritten, so it is
            // absent from the auto-percentile string written below. The input is cleared under the
            // flag so the empty text is not saved.
            autoPercentiles.remove(key);
            scoreMap.remove(key);
            resetTitle(titleFlag, titleHolder, "");
            // Drop the stored threshold for this key
            Iterable thresholds = FilterThresholdSaver.parseThresholds((String) PrefsReader.thresholds.read(prefs));
            // The saved list is filtered rather than the in-memory map, so other keys' thresholds
            // survive exactly as stored. For example, saved keys a, b and c with key b leave a and
            // c.
            ArrayList remaining = new ArrayList();
            for(Object threshold : thresholds){
                if(!ObjectUtils.areEqual(((ScoreThreshold)threshold).key, key)) remaining.add(threshold);
            }

            // Both strings go on one editor and are committed by the single apply below, so they
            // are persisted together.
            SharedPreferences.Editor editor = prefs.edit().putString("filter_post_model_score_thresholds", CollectionUtils.joinToString(remaining, "\n", null, new ValueExtractor(15), 30));
            ItemSequence entries = CollectionUtils.asSequence(autoPercentiles.entrySet());
            ValueExtractor entryFilter = new ValueExtractor(16);
            editor.putString("filter_post_model_score_auto_percentiles", IterableUtils.joinToString(new FilteredIterable(entries, true, entryFilter), "\n", new ValueExtractor(17))).apply();
            Toast.makeText(context, "已关闭 P" + positionValue + " 自动应用", Toast.LENGTH_SHORT).show();
            // The stats card is rebuilt only while it is showing.
            if(statsVisible.enabled){
                Object refresh = refreshStatsContent.value;
                if(refresh != null) ((ResultSupplier)refresh).invoke();
                else {
                    ObjectUtils.throwUninitialized("refreshStatsContent");
                    throw null;
                }
            }
        }
        else applyChange(scoreMap, this.descriptor, this.context, this.statsVisible, this.refreshStatsContent, this.titleFlag, this.titleHolder, autoPercentiles, this.prefs, positionValue, doubleValue, slotIndex);
    }

    /**
     * Applies a percentile as the metric's automatic threshold: stores the level and the value,
     * writes both preference strings, shows the value in the input without saving it again, and
     * rebuilds the stats card when it is open. count is the number of samples behind the value.
     */
    public static void applyChange(LinkedHashMap thresholds, MetricDescriptor descriptor, Context context, SerializableFlag statsVisible, PatternHolder refreshStatsContent, SerializableFlag titleFlag, PatternHolder titleHolder, LinkedHashMap autoPercentiles, SharedPreferences prefs, int level, double value, int count) {
        String key = descriptor.key;
        // put replaces an existing key's value without moving it, so insertion order is kept. For
        // example, key k with value 0.82 at level 90 gives thresholds[k] = 0.82 and
        // autoPercentiles[k] = 90.
        thresholds.put(key, Double.valueOf(value));
        autoPercentiles.put(key, Integer.valueOf(level));
        // Every entry is rebuilt into a ScoreThreshold row in map order, not just this key, so the
        // saved string mirrors the whole map.
        ArrayList list = new ArrayList(thresholds.size());
        for (Object entry : thresholds.entrySet()) {
            list.add(new ScoreThreshold((String) ((Map.Entry) entry).getKey(), ((Number) ((Map.Entry) entry).getValue()).doubleValue()));
        }
        SharedPreferences.Editor editor = prefs.edit().putString("filter_post_model_score_thresholds", CollectionUtils.joinToString(list, "\n", null, new ValueExtractor(15), 30));
        editor.putString("filter_post_model_score_auto_percentiles", IterableUtils.joinToString(new FilteredIterable(CollectionUtils.asSequence(autoPercentiles.entrySet()), true, new ValueExtractor(16)), "\n", new ValueExtractor(17))).apply();
        resetTitle(titleFlag, titleHolder, HistogramView.formatDouble(value));
        // Toast length 0 is Toast.LENGTH_SHORT. With level 90 and count 120, the text names P90
        // and 120 samples.
        Toast.makeText(context, "已自动应用 P" + level + "（" + count + " 条样本）", 0).show();
        // When the card is open, its refresh callback must already be set; otherwise
        // ObjectUtils.throwUninitialized is called.
        if (statsVisible.enabled) {
            Object refresh = refreshStatsContent.value;
            if (refresh == null) {
                ObjectUtils.throwUninitialized("refreshStatsContent");
                throw null;
            }
            ((ResultSupplier) refresh).invoke();
        }
    }

    /**
     * Puts text into the threshold input (held by holder) while flag is set, so FilterThresholdSaver
     * leaves the change unsaved.
     */
    public static void resetTitle(SerializableFlag flag, PatternHolder holder, String text) {
        // A missing input is reported before the flag is raised, so the flag is never left set by
        // this path.
        Object input = holder.value;
        if (input == null) {
            ObjectUtils.throwUninitialized("input");
            throw null;
        }
        flag.enabled = true;
        try {
            ((TextView) input).setText(text);
        } finally {
            // The finally block clears the flag even if setText throws, so later user edits are
            // still treated as manual ones.
            flag.enabled = false;
        }
    }
}
