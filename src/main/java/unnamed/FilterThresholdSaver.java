/*
 * Handles an edit to one score-filter threshold field. It checks the typed text, marks bad input
 * on the EditText, merges the value into the thresholds stored in SharedPreferences, and writes
 * both the thresholds and the auto-percentile entries back. The shared LinkedHashMaps thresholds
 * and autoPercentiles are changed in place, so other holders of those maps see the result. Both
 * PatternHolder fields serve only as slots for an EditText and a refresh callback, and they must
 * be filled before convert runs. parseThresholds decodes the stored line format that convert reads
 * as the base of its merge.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FilterThresholdSaver implements Converter {

    public final PatternHolder refreshHolder;

    public final SerializableFlag refreshEnabled;

    /**
     * Entries with auto-percentile settings; convert drops the edited key from here when the text
     * is cleared while thresholds holds a value for it, then saves the entries that pass the
     * filter.
     */
    public final LinkedHashMap autoPercentiles;

    /**
     * Key-to-value map shared with the caller; after each accepted edit convert replaces its whole
     * contents with the merged thresholds.
     */
    public final LinkedHashMap thresholds;

    public final SharedPreferences prefs;

    public final MetricDescriptor keyInfo;

    public final PatternHolder inputHolder;

    public final SerializableFlag autoEnabled;

    @Override
    public final Object convert(Object p) {
        String input = (String) p;
        input.getClass();
        // When auto mode is on, typing is ignored entirely: nothing is checked, nothing is
        // written, and Unit is returned.
        if (!autoEnabled.enabled) {
            String text = StringUtils.trim(input).toString();
            Number value = NumberParser.parseDoubleOrNull(text);
            if (value != null) {
                double d = value.doubleValue();
                // Math.abs(d) <= MAX_VALUE is false for NaN and both infinities, so with d >= 0
                // only finite non-negative numbers survive; a parsed -1 becomes null, while -0.0
                // passes because -0.0 >= 0.0.
                if (!(Math.abs(d) <= Double.MAX_VALUE) || !(d >= 0.0d)) {
                    value = null;
                }
            }
            // The EditText sits in a mode-0 PatternHolder slot; an empty slot throws before any
            // state changes.
            Object inputView = inputHolder.value;
            if (inputView == null) {
                ObjectUtils.throwUninitialized("input");
                throw null;
            }
            EditText editText = (EditText) inputView;
            int length = text.length();
            MetricDescriptor keyInfo = this.keyInfo;
            String errorMessage = null;
            // The error is set only for non-empty text that failed to parse or check, e.g. "abc"
            // shows the label followed by the invalid-threshold suffix; empty text clears the
            // error.
            if (length > 0 && value == null) {
                errorMessage = keyInfo.label.concat(" 阈值无效");
            }
            editText.setError(errorMessage);
            // Saving goes ahead for empty text (which clears the threshold) or a valid value;
            // invalid text stops here with only the error shown.
            if (text.length() <= 0 || value != null) {
                PreferenceItem preferenceItem = PrefsReader.thresholds;
                SharedPreferences prefs = this.prefs;
                // The merge starts from the stored preference string, not from the thresholds
                // field, so stored lines are the base.
                String raw = (String) preferenceItem.read(prefs);
                Iterable<ScoreThreshold> list = parseThresholds(raw);
                // The map is sized from the parsed list through mapCapacity, with 16 as the floor.
                int initialCapacity = CollectionUtils2.mapCapacity(CollectionUtils.sizeOrDefault(list, 10));

                Map<String, Number> mapLocal = new LinkedHashMap<>(initialCapacity < 16 ? 16 : initialCapacity);

                for (ScoreThreshold threshold : list) {
                    mapLocal.put(threshold.key, Double.valueOf(threshold.value));
                }

                Map<String, Number> merged = new LinkedHashMap<>(mapLocal);
                int length2 = text.length();
                String key = this.keyInfo.key;
                LinkedHashMap thresholds = this.thresholds;
                LinkedHashMap autoPercentiles = this.autoPercentiles;

                // Empty text removes the key from the saved set; if thresholds currently holds
                // that key, its auto-percentile entry is dropped as well.
                if (length2 == 0) {
                    if (thresholds.get(key) != null) {
                        autoPercentiles.remove(key);
                    }
                    merged.remove(key);
                } else if (autoPercentiles.containsKey(key)) {
                    Object lock = PostModelScoreStats.lock;
                    int count = PostModelScoreStats.loadSummary(key).count;
                    if (count > 1000) {
                        if (value == null) {
                            CountedCallback.warn("Required value was null.");
                            return null;
                        }
                        merged.put(key, value);
                    } else {
                        if (value == null) {
                            CountedCallback.warn("Required value was null.");
                            return null;
                        }
                        merged.put(key, value);
                    }
                } else {
                    if (value == null) {
                        CountedCallback.warn("Required value was null.");
                        return null;
                    }
                    merged.put(key, value);
                }

                // The shared map's contents are replaced in place; the reference is not swapped.
                thresholds.clear();
                thresholds.putAll(merged);

                SharedPreferences.Editor edit = prefs.edit();

                ArrayList<ScoreThreshold> list2 = new ArrayList<>(merged.size());
                for (Map.Entry<String, Number> entry : merged.entrySet()) {
                    String entryKey = entry.getKey();
                    double entryValue = entry.getValue().doubleValue();
                    list2.add(new ScoreThreshold(entryKey, entryValue));
                }

                // Merged entries are joined with newline separators, the same separator
                // parseThresholds splits on.
                String thresholdsText = CollectionUtils.joinToString(list2, "\n", null, new ValueExtractor(15), 30);
                edit.putString("filter_post_model_score_thresholds", thresholdsText);

                ItemSequence entrySequence = CollectionUtils.asSequence(autoPercentiles.entrySet());
                ValueExtractor predicate = new ValueExtractor(16);
                // Only autoPercentiles entries accepted by ValueExtractor(16) are written, and a
                // single apply() commits both strings together, asynchronously.
                FilteredIterable filtered = new FilteredIterable(entrySequence, true, predicate);

                String joined = IterableUtils.joinToString(filtered, "\n", new ValueExtractor(17));

                edit.putString("filter_post_model_score_auto_percentiles", joined).apply();

                // The stats view is refreshed only after saving; refreshHolder must then hold a
                // ResultSupplier.
                if (refreshEnabled.enabled) {
                    Object refresh = refreshHolder.value;
                    if (refresh == null) {
                        ObjectUtils.throwUninitialized("refreshStatsContent");
                        throw null;
                    }
                    ResultSupplier runnable = (ResultSupplier) refresh;
                    runnable.invoke();
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads the stored thresholds, one "key=value" per line. Lines with a blank key or a value that
     * is not a finite, non-negative number are skipped; a later line for the same key wins.
     */
    public static List<ScoreThreshold> parseThresholds(String text) {
        LinkedHashMap<String, ScoreThreshold> byKey = new LinkedHashMap<>();
        if (text == null) {
            return new ArrayList<>();
        }
        // A null input returns an empty list. eq <= 0 skips lines with no '=' or with nothing
        // before it. For "a=1\nb=2\na=3" the result is [b=2, a=3], because remove followed by put
        // moves a repeated key to the end.
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            Number value = NumberParser.parseDoubleOrNull(line.substring(eq + 1).trim());
            if (key.isEmpty() || value == null || !(Math.abs(value.doubleValue()) <= Double.MAX_VALUE) || value.doubleValue() < 0.0d) {
                continue;
            }
            byKey.remove(key);
            byKey.put(key, new ScoreThreshold(key, value.doubleValue()));
        }
        return new ArrayList<>(byKey.values());
    }

    public FilterThresholdSaver(SerializableFlag autoEnabled,
                                PatternHolder inputHolder,
                                MetricDescriptor keyInfo,
                                SharedPreferences prefs,
                                LinkedHashMap thresholds,
                                LinkedHashMap autoPercentiles,
                                SerializableFlag refreshEnabled,
                                PatternHolder refreshHolder) {
        this.autoEnabled = autoEnabled;
        this.inputHolder = inputHolder;
        this.keyInfo = keyInfo;
        this.prefs = prefs;
        this.thresholds = thresholds;
        this.autoPercentiles = autoPercentiles;
        this.refreshEnabled = refreshEnabled;
        this.refreshHolder = refreshHolder;
    }
}
