package unnamed;

import java.util.Map;

/**
 * The custom post filter's rules on a card's template key (vote, video, hot, goods, recommended
 * forum; a key matches a rule when it has the rule's word, see CardAdFilter.hasWord), the head
 * param reader and the lottery text markers (one of each set must appear).
 */
public final class FilterResults {
    public static final Decision NO_MATCH = new Decision(false, null, null);
    public static final String[] LOTTERY_MARKERS_A = {"抽奖", "开奖", "中奖"};
    public static final String[] LOTTERY_MARKERS_B = {"关注", "转发", "评论", "点赞"};

    public static Decision evaluate(String key, FilterConfig config) {
        if (key == null) {
            return NO_MATCH;
        }
        String type = config.vote && CardAdFilter.hasWord(key, "vote") ? "vote"
                : config.video && CardAdFilter.hasWord(key, "video") ? "video"
                : config.hot && CardAdFilter.hasWord(key, "hot") ? "hot"
                : config.goods && CardAdFilter.hasWord(key, "goods") ? "goods"
                : config.recommendForum && CardAdFilter.hasWord(key, "recommend") && CardAdFilter.hasWord(key, "forum") ? "recommend_forum"
                : null;
        return type == null ? NO_MATCH : new Decision(true, "custom_post_type:" + type + ":template_key=" + key, null, 4);
    }

    /** The head param as text, or null when absent. */
    public static String stringValue(String name, Map params) {
        Object value = params == null ? null : params.get(name);
        return value == null ? null : String.valueOf(value);
    }
}
