/*
 * Immutable value of two ints and a float mix, with value-based equality and hashing.
 */
package unnamed;

public final class Levels {

    public final int low;
    public final int high;
    public final float mix;

    /**
     * Constructor argument order is (mix, low, high), unlike the field order printed by toString.
     */
    public Levels(float mix, int low, int high) {
        this.low = low;
        this.high = high;
        this.mix = mix;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Levels)) return false;
        Levels o = (Levels) other;
        if (low != o.low) return false;
        if (high != o.high) return false;
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(mix, o.mix) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(low) * 31;
        int combined = CommonUtils.combineHash(high, result, 31);
        return Float.hashCode(mix) + combined;
    }

    @Override
    public final String toString() {
        return CommonUtils.buildInterleaved(low, high, "Levels(low=", ", high=", ", mix=")
                .append(mix)
                .append(")")
                .toString();
    }
}
