/*
 * Decrements a count but clamps it at zero: 3 gives 2, while 0 or any negative gives 0.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class NonNegativeDecrement implements IntUnaryOperator {

    @Override
    public final int applyAsInt(int count) {
        return count > 0 ? count - 1 : 0;
    }
}
