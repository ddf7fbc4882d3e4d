/*
 * Holds a map of targets together with one Method, with equality and hashing over both. The
 * constructor does not null-check either, but equals and hashCode dereference both, so a null
 * fails there. The LinkedHashMap keeps insertion order for toString, while equality between maps
 * ignores that order.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public final class VideoDisableSymbols {
    public final LinkedHashMap targets;
    public final Method pcdnStart;

    public VideoDisableSymbols(LinkedHashMap linkedHashMap, Method method) {
        this.targets = linkedHashMap;
        this.pcdnStart = method;
    }

    @Override
    public final String toString() {
        LinkedHashMap linkedHashMap = this.targets;
        Method method = this.pcdnStart;
        return "VideoDisableSymbols(targets=" + linkedHashMap + ", pcdnStart=" + method + ")";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoDisableSymbols)) {
            return false;
        }
        VideoDisableSymbols other = (VideoDisableSymbols) object;
        // Map equality compares entries only, so two maps with the same entries in a different
        // order are still equal.
        if (!this.targets.equals(other.targets)) {
            return false;
        }
        return this.pcdnStart.equals(other.pcdnStart);
    }

    @Override
    public final int hashCode() {
        // Combined as targetsHash * 31 + methodHash; a null pcdnStart throws here.
        int n = this.targets.hashCode() * 31;
        Method method = this.pcdnStart;
        int n2 = method.hashCode();
        return n + n2;
    }
}
