/*
 * Supplies a Random from a per-thread holder, throwing NullPointerException if the holder yields
 * null.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomBase {
    public final PerThreadValue randomHolder = new PerThreadValue(0);

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        obj.getClass();
        return (Random) obj;
    }
}
