/*
 * Mutable holder of four long values with no behavior of its own.
 */
package unnamed;

public final class LongQuad {
    public long first;
    public long second;
    public long third;
    public long fourth;
}
