/*
 * Holds a fixed, ordered list of seven metric descriptors that is built once when the class loads;
 * the abstract class has no other members.
 */
package unnamed;

import java.util.List;

public abstract class FeatureDescriptors {

    /**
     * Each entry passes the same key string twice, followed by a label, and keys such as
     * cupai_all_scores[1] keep their bracketed index as written.
     */
    public static final List<MetricDescriptor> features = CollectionUtils.listOf(new MetricDescriptor[]{
            new MetricDescriptor("msd_score", "msd_score", "MSD 综合兴趣分"),
            new MetricDescriptor("msd_duration_score", "msd_duration_score", "MSD 时长兴趣分"),
            new MetricDescriptor("dnn_pb_dur_ctr[0]", "dnn_pb_dur_ctr[0]", "DNN 帖页停留/点击预估"),
            new MetricDescriptor("cupai_all_scores[1]", "cupai_all_scores[1]", "粗排多目标兴趣分"),
            new MetricDescriptor("cupai_all_scores[2]", "cupai_all_scores[2]", "粗排多目标互动/停留分"),
            new MetricDescriptor("cupai_all_scores[3]", "cupai_all_scores[3]", "粗排多目标细分目标分"),
            new MetricDescriptor("cdnn_ltr", "cdnn_ltr", "排序融合分")
    });
}
