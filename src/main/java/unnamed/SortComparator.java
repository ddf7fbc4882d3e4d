/*
 * A Comparator whose ordering is chosen by kind. Each kind casts both arguments to one expected
 * type and compares a single property through ClassLoaderBase2.compareValues. Several kinds pass
 * the arguments in swapped order so that larger values come first. Any kind outside 0 to 15 orders
 * methods by their declaring class name.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                DexAutoRefreshMatch dexAutoRefreshMatch = (DexAutoRefreshMatch) second;
                dexAutoRefreshMatch.getClass();
                // Both arguments are only null-checked, and the fixed value is compared with
                // itself, so the result never depends on the inputs. Kind 14 does the same.
                Integer matchPriority = 220;
                ((DexAutoRefreshMatch) first).getClass();
                return ClassLoaderBase2.compareValues(matchPriority, matchPriority);
            case 1:
                return ClassLoaderBase2.compareValues(((Method) first).getName(), ((Method) second).getName());
            case 2:
                return ClassLoaderBase2.compareValues(((SignInFailure) first).forum.displayName, ((SignInFailure) second).forum.displayName);
            case 3:
                // The arguments are swapped, so files with a larger lastModified, meaning newer
                // files, sort first.
                return ClassLoaderBase2.compareValues(((File) second).lastModified(), ((File) first).lastModified());
            case 4:
                return ClassLoaderBase2.compareValues(((DetailedLogEntry) first).sequence, ((DetailedLogEntry) second).sequence);
            case 5:
                return ClassLoaderBase2.compareValues(((ClassInfo) first).getName(), ((ClassInfo) second).getName());
            case 6:
                return ClassLoaderBase2.compareValues(((FieldLocator) first).descriptor, ((FieldLocator) second).descriptor);
            case 7:
                return ClassLoaderBase2.compareValues(((ResolvedMethod) first).descriptor, ((ResolvedMethod) second).descriptor);
            case 8:
                // Kinds 8 to 13 all pass second before first, so larger entry counts, ranks,
                // scores, weights and counts sort first.
                return ClassLoaderBase2.compareValues(((EntryGroup) second).entries.size(), ((EntryGroup) first).entries.size());
            case 9:
                return ClassLoaderBase2.compareValues(((RankedEntry) second).rank, ((RankedEntry) first).rank);
            case 10:
                return ClassLoaderBase2.compareValues(((ParserCandidate) second).score, ((ParserCandidate) first).score);
            case 11:
                return ClassLoaderBase2.compareValues(((PaletteColor) second).score, ((PaletteColor) first).score);
            case 12:
                return ClassLoaderBase2.compareValues(((WeightedEntry) second).weight, ((WeightedEntry) first).weight);
            case 13:
                return ClassLoaderBase2.compareValues(((CountedEntry) second).count, ((CountedEntry) first).count);
            case 14:
                ScanMatch scanMatch = (ScanMatch) second;
                scanMatch.getClass();
                Integer scanPriority = 140;
                ((ScanMatch) first).getClass();
                return ClassLoaderBase2.compareValues(scanPriority, scanPriority);
            case 15:
                return ClassLoaderBase2.compareValues(((HomeTopTabCatalogEntry) first).order, ((HomeTopTabCatalogEntry) second).order);
            default:
                // Every kind not listed above lands here.
                return ClassLoaderBase2.compareValues(((Method) first).getDeclaringClass().getName(), ((Method) second).getDeclaringClass().getName());
        }
    }
}
