package unnamed;

public final class AppliedAutoThreshold {
    public final String key;
    public final int percentile;
    public final double value;

    public AppliedAutoThreshold(String str, int i, double d) {
        this.key = str;
        this.percentile = i;
        this.value = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AppliedAutoThreshold) {
            AppliedAutoThreshold appliedAutoThreshold = (AppliedAutoThreshold) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
            // matches Double.hashCode, keeping equals and hashCode consistent.
            if (this.key.equals(appliedAutoThreshold.key) && this.percentile == appliedAutoThreshold.percentile && Double.compare(this.value, appliedAutoThreshold.value) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value) + CommonUtils.combineIntHash(this.percentile, this.key.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "AppliedAutoThreshold(key=" + this.key + ", percentile=" + this.percentile + ", value=" + this.value + ")";
    }
}
