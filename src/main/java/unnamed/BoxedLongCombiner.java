/*
 * Wraps NumberOps.add as a raw BiFunction; the Long cast throws ClassCastException if add returns
 * any other type.
 */
package unnamed;

import java.util.function.BiFunction;

/** 用 NumberOps 合并两个值, 结果为 Long. */
public final class BoxedLongCombiner implements BiFunction {
    @Override
    public final Object apply(Object first, Object second) {
        return (Long) NumberOps.INSTANCE.add(first, second);
    }
}
