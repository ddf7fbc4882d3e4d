package unnamed;

public abstract class RandomGenerator {
    public static final RandomBase generator;

    public RandomGenerator() {
    }

    public RandomGenerator(int i) {
    }

    /**
     * Returns a uniform value in [start, end). Throws IllegalArgumentException when end <= start.
     */
    public long nextLongInRange(long startInclusive, long endExclusive) {
        if (endExclusive <= startInclusive) {
            Long start = startInclusive;
            Long end = endExclusive;
            throw new IllegalArgumentException("Random range is empty: [" + start + ", " + end + ").");
        }
        int bits;
        long result;
        long width = endExclusive - startInclusive;
        int upper = (int) (width >>> 32);
        long base;

        if (width > 0) {
            // -w & w isolates the lowest set bit, so this is true only for powers of two.
            if (((-width) & width) == width) {
                // Power of 2 logic: get enough bits to cover the width, then mask.
                int low = (int) width;
                int bitLen;
                if (low != 0) {
                    // Width 8 has 28 leading zeros, so nextBits(3) yields 0..7 with no rejection
                    // needed.
                    bitLen = Integer.numberOfLeadingZeros(low);
                    bits = nextBits(31 - bitLen);
                    base = (long) bits & 0xFFFFFFFFL;
                } else if (upper == 1) {
                    bits = nextInt2();
                    base = (long) bits & 0xFFFFFFFFL;
                } else {
                    // Wider powers of two take the high bits from nextBits and all 32 low bits
                    // from nextInt2.
                    bitLen = Integer.numberOfLeadingZeros(upper);
                    int high = nextBits(31 - bitLen);
                    long highSection = (long) high << 32;
                    int bits2 = this.nextInt2();
                    base = highSection + ((long) bits2 & 0xFFFFFFFFL);
                }
            } else {
                // Rejection sampling to avoid bias (Modulo bias)
                long raw;
                do {
                    // >>> 1 keeps raw non-negative. The loop rejects raw in the final partial
                    // block, where raw - base + width - 1 overflows negative.
                    raw = this.nextLong2() >>> 1;
                    base = raw % width;
                } while (raw - base + (width - 1) < 0);
            }
            result = base;
        } else {
            // Width overflowed (range wider than Long.MAX_VALUE): draw full longs and reject out-of-range values
            while (true) {
                long raw = this.nextLong2();
                if (startInclusive <= raw && raw < endExclusive) {
                    return raw;
                }
            }
        }

        return startInclusive + result;
    }

    public abstract int nextBits(int i);
    public abstract int nextInt2();
    public abstract long nextLong2();

    static {
        Integer sdk = SdkInfo.sdkVersion;
        // SDK below 34 uses RandomProvider. Any other value, including an unknown (null) SDK, uses
        // ThreadLocalRandomProvider.
        if (sdk != null && sdk < 34) {
            generator = new RandomProvider();
        } else {
            generator = new ThreadLocalRandomProvider();
        }
    }
}
