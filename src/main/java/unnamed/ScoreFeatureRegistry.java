/*
 * Maps each score label to the value it reads, where a label with [n] reads index n of a base
 * entry. The static block gathers the keys of these values into featureNames.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;

public abstract class ScoreFeatureRegistry {
    public static final LinkedHashMap features = CollectionUtils2.linkedMapOf(new Pair[]{new Pair("msd_score", new ExtraValue("msd_score")), new Pair("msd_duration_score", new ExtraValue("msd_duration_score")), new Pair("dnn_pb_dur_ctr[0]", new ExtraValue("dnn_pb_dur_ctr", Integer.valueOf(0))), new Pair("cupai_all_scores[1]", new ExtraValue("cupai_all_scores", Integer.valueOf(1))), new Pair("cupai_all_scores[2]", new ExtraValue("cupai_all_scores", Integer.valueOf(2))), new Pair("cupai_all_scores[3]", new ExtraValue("cupai_all_scores", Integer.valueOf(3))), new Pair("cdnn_ltr", new ExtraValue("cdnn_ltr"))});
    public static final HashSet featureNames;

    static {
        Iterable values = features.values();
        values.getClass();
        // A HashSet drops repeated keys and keeps no order, unlike the insertion-ordered features
        // map.
        HashSet hashSet = new HashSet();
        for (ExtraValue value : (Iterable<ExtraValue>) values) {
            hashSet.add(value.key);
        }
        featureNames = hashSet;
    }
}
