package unnamed;

import java.io.Serializable;

/**
 * Every call goes to the shared default generator, so all instances draw from one common sequence.
 */
public final class RandomDelegate extends RandomGenerator implements Serializable {
    @Override
    public final int nextBits(int i) { return RandomGenerator.defaultGenerator.nextBits(i); }
    @Override
    public final int nextInt() { return RandomGenerator.defaultGenerator.nextInt(); }
    @Override
    public final long nextLong() { return RandomGenerator.defaultGenerator.nextLong(); }
    @Override
    public final long nextLong(long from, long until) { return RandomGenerator.defaultGenerator.nextLong(from, until); }
}
