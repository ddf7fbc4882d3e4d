package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps names to VideoDisableFamily entries. The no-arg constructor uses EmptyMapHolder.INSTANCE.
 */
public final class VideoDisableCache {
    public static final FamilyLoader defaultLoader = new FamilyLoader();
    public final Map families;

    public VideoDisableCache() {
        this(EmptyEntryMap.INSTANCE);
    }

    /**
     * True only when every key names exactly one of the families and that family matches it. A
     * key matching no family, or more than one, makes the whole check false, and an empty map
     * yields true.
     */
    public final boolean allFamiliesMatch(List videoFamilies) {
        VideoFamily match;
        Map families = this.families;
        if (!families.isEmpty()) {
            for (Map.Entry mapEntry : (Set<Map.Entry>) families.entrySet()) {
                String str = (String) mapEntry.getKey();
                VideoDisableFamily videoDisableFamily = (VideoDisableFamily) mapEntry.getValue();
                // Find the single entry whose name equals the key; none or several yield null
                Iterator it = videoFamilies.iterator();
                Object candidate = null;
                boolean found = false;
                while (true) {
                    if (!it.hasNext()) {
                        // List exhausted: keep the candidate only if exactly one name matched.
                        match = found ? (VideoFamily) candidate : null;
                        break;
                    }
                    Object next = it.next();
                    if (ObjectUtils.areEqual(((VideoFamily) next).name(), str)) {
                        // A second match makes the name ambiguous, so give up with null.
                        if (found) {
                            match = null;
                            break;
                        }
                        candidate = next;
                        found = true;
                    }
                }
                if (match == null || !videoDisableFamily.matches(match)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoDisableCache)) {
            return false;
        }
        return ObjectUtils.areEqual(this.families, ((VideoDisableCache) other).families);
    }

    @Override
    public final int hashCode() {
        return this.families.hashCode();
    }

    @Override
    public final String toString() {
        return "VideoDisableCache(families=" + this.families + ")";
    }

    /**
     * Stores the map as given; equals and hashCode delegate to it.
     */
    public VideoDisableCache(Map map) {
        this.families = map;
    }
}
