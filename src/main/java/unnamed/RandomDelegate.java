/*
 * A serializable RandomGenerator that forwards each of its four methods to the shared
 * RandomGenerator.generator, so every draw comes from that single instance.
 */
package unnamed;

import java.io.Serializable;

public final class RandomDelegate extends RandomGenerator implements Serializable {
    @Override
    public final int nextBits(int i) { return RandomGenerator.generator.nextBits(i); }
    @Override
    public final int nextInt2() { return RandomGenerator.generator.nextInt2(); }
    @Override
    public final long nextLong2() { return RandomGenerator.generator.nextLong2(); }
    @Override
    public final long nextLongInRange(long from, long until) { return RandomGenerator.generator.nextLongInRange(from, until); }
}
