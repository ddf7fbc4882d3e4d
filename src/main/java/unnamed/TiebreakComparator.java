/*
 * Extends a base comparator with a tiebreak chosen by mode, where a second key decides when the
 * base reports equal. Modes 0 to 4 cast the base to SortComparator and read keys from
 * DexAutoRefreshMatch, ScoredItem, NamedEntry, KeyedEntry and ScanMatch items, in that order. Mode
 * 5 and every other value expect a TiebreakComparator base over ScanMatch items. This lets
 * instances be stacked so that class, method and field names are compared in turn.
 */
package unnamed;

import java.util.Comparator;

public final class TiebreakComparator implements Comparator {
    public final int mode;
    public final Comparator baseComparator;

    /**
     * Each mode must be paired with a base and items of the types its branch casts to, or compare
     * throws ClassCastException.
     */
    public final int compare(Object a, Object b) {
        int mode = this.mode;
        Comparator baseComparator = this.baseComparator;
        switch (mode) {
            case 0: {
                int v = ((SortComparator)baseComparator).compare(a, b);
                if (v == 0) {
                    return ClassLoaderBase2.compareValues(((DexAutoRefreshMatch)a).ownerMethodName, ((DexAutoRefreshMatch)b).ownerMethodName);
                }
                return v;
            }
            case 1: {
                int v = ((SortComparator)baseComparator).compare(a, b);
                if (v == 0) {
                    // Reversed operands: higher score sorts first
                    return ClassLoaderBase2.compareValues(((ScoredItem)b).score, ((ScoredItem)a).score);
                }
                return v;
            }
            case 2: {
                int v = ((SortComparator)baseComparator).compare(a, b);
                if (v == 0) {
                    // Ties break on the name of each entry's target.
                    return ClassLoaderBase2.compareValues(((NamedEntry)a).target.getName(), ((NamedEntry)b).target.getName());
                }
                return v;
            }
            case 3: {
                int v = ((SortComparator)baseComparator).compare(a, b);
                if (v == 0) {
                    return ClassLoaderBase2.compareValues(((KeyedEntry)a).key, ((KeyedEntry)b).key);
                }
                return v;
            }
            case 4: {
                int v = ((SortComparator)baseComparator).compare(a, b);
                if (v == 0) {
                    return ClassLoaderBase2.compareValues(((ScanMatch)a).className, ((ScanMatch)b).className);
                }
                return v;
            }
            case 5: {
                // With a mode 4 instance as the base, a class-name tie falls through to method
                // names here.
                int v = ((TiebreakComparator)baseComparator).compare(a, b);
                if (v == 0) {
                    return ClassLoaderBase2.compareValues(((ScanMatch)a).methodName, ((ScanMatch)b).methodName);
                }
                return v;
            }
            // Any mode other than 0 to 5 lands here and breaks ties on field names, normally above
            // a mode 5 base.
            default: {
                int v = ((TiebreakComparator)baseComparator).compare(a, b);
                if (v == 0) {
                    return ClassLoaderBase2.compareValues(((ScanMatch)a).fieldName, ((ScanMatch)b).fieldName);
                }
                return v;
            }
        }
    }

    public TiebreakComparator(Comparator baseComparator, int mode) {
        this.mode = mode;
        this.baseComparator = baseComparator;
    }
}
