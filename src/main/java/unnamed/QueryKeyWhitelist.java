/*
 * Holds a fixed set of six query parameter key strings, built once when the class loads.
 */
package unnamed;

import java.util.HashSet;

/**
 * 查询参数键集合
 */
public abstract class QueryKeyWhitelist {
    public static final HashSet KEYS;

    static {
        String[] keys = {"sfc","client_type","client_version","st","is_video","unique"};
        // Capacity is sized for six entries.
        HashSet set = new HashSet<>(CollectionUtils2.mapCapacity(6));
        ArrayUtils.addAll(keys, set);
        KEYS = set;
    }

}
