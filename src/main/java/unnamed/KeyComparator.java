/*
 * Orders objects by a key pulled out by the converter; the key must be Comparable.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int variant;
    public final Converter keyExtractor;

    public KeyComparator(Converter converter, int variant) {
        this.variant = variant;
        this.keyExtractor = converter;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The arguments are swapped, so the order is the reverse of what compareValues
                // gives for the first object's key against the second's; both variants behave
                // alike.
                return ClassLoaderBase2.compareValues((Comparable) this.keyExtractor.convert(obj2), (Comparable) this.keyExtractor.convert(obj));
            default:
                return ClassLoaderBase2.compareValues((Comparable) this.keyExtractor.convert(obj2), (Comparable) this.keyExtractor.convert(obj));
        }
    }
}
