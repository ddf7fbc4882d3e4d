/*
 * Value type that pairs a pattern string and a prefix flag with a features list; two owners are
 * equal when all three parts are equal.
 */
package unnamed;

import java.util.List;

public final class PointOwner {
    public final String pattern;
    public final boolean prefix;
    public final List features;

    public PointOwner(String pattern, List features, boolean prefix) {
        this.pattern = pattern;
        this.prefix = prefix;
        this.features = features;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // features is compared with List.equals, which checks order, so the same features in a
            // different order make a different owner.
            return (obj instanceof PointOwner) && this.pattern.equals(((PointOwner) obj).pattern) && this.prefix == ((PointOwner) obj).prefix && this.features.equals(((PointOwner) obj).features);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds pattern, then prefix, then features, matching equals. pattern and
        // features must be non-null or both methods throw.
        return this.features.hashCode() + CommonUtils.combineBooleanHash(this.prefix, this.pattern.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "PointOwner(pattern=" + this.pattern + ", prefix=" + this.prefix + ", features=" + this.features + ")";
    }
}
