package unnamed;

import java.util.Arrays;
import java.util.List;

/** Stored values of the post filter: model score thresholds, stats post limit, user id list. */
public abstract class PrefsReader {
    public static final PrefsReaderCompanion COMPANION = new PrefsReaderCompanion();

    public static final IntPreference thresholds = new IntPreference("filter_post_model_score_thresholds", "", null, 1);
    public static final IntPreference percentiles = new IntPreference("filter_post_model_score_auto_percentiles", "", null, 1);
    public static final IntPreference postLimit = new IntPreference("filter_post_model_score_stats_post_limit", 5000, null, 0);
    public static final IntPreference postUserIdList = new IntPreference("filter_post_user_id_list", "", null, 1);
    public static final IntPreference forumKeywords = new IntPreference("filter_post_forum_keyword_list", "", null, 1);

    public static final List items = Arrays.asList(new PreferenceItem[]{thresholds, percentiles, postLimit, postUserIdList, forumKeywords});

    /** The trimmed id, or null when nothing is left. */
    public static String normalizeId(String id) {
        if (id == null) {
            return null;
        }
        String trimmed = id.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
