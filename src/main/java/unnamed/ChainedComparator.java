/*
 * Orders two objects by a chain of key extractors: each Converter maps both objects to a
 * Comparable, and the first pair of keys that differs decides the order.
 */
package unnamed;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final Converter[] comparators;

    public ChainedComparator(Converter[] converterArray) {
        comparators = converterArray;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Converter[] converterArr = comparators;
        for (Converter converter : converterArr) {
            // Both objects go through the same converter, so keys are compared position by
            // position along the array.
            int compareValues = ClassLoaderBase2.compareValues((Comparable) converter.convert(obj1), (Comparable) converter.convert(obj2));
            if (compareValues != 0) {
                return compareValues;
            }
        }
        // Zero only when every key ties, or when the array is empty.
        return 0;
    }
}
