package unnamed;

import java.util.Random;

public abstract class RandomBase extends RandomGenerator {
    // The default random: every call goes to the shared generator.
    public static final RandomDelegate Default = new RandomDelegate();

    public abstract Random getRandom();

    // Top bitCount bits of a random int; the mask yields 0 when bitCount is 0.
    @Override
    public final int nextBits(int bitCount) {
        // For bitCount 5 the shift is 27, which leaves the top 5 bits, and -5 >> 31 is all ones,
        // so those bits pass the mask.
        return (this.getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public final int nextInt2() {
        return this.getRandom().nextInt();
    }

    @Override
    public final long nextLong2() {
        return getRandom().nextLong();
    }

    public RandomBase() {
        super(0);
    }
}
