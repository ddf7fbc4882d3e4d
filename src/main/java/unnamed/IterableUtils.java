/*
 * Static helpers over ItemSequence. Most of them wrap the input in another sequence type together
 * with a converter and a mode number: TransformedSequence, FilteredIterable, DistinctSequence or
 * MultiSourceIterable. Only joinToString, addAllTo and toListSafe walk the sequence with their own
 * loops.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils extends ComparisonBase {
    public static TransformedSequence sorted(ItemSequence sequence) {
        // Pairs a SwitchFunction of kind 13 with mode 0, the same mode sortedWith uses with a
        // caller's converter.
        SwitchFunction switchFunction = new SwitchFunction(13);
        return new TransformedSequence(sequence, switchFunction, 0);
    }

    public static TransformedSequence sortedWith(ItemSequence sequence, Converter converter) {
        return new TransformedSequence(sequence, converter, 0);
    }

    public static FilteredIterable distinctBy(ItemSequence sequence, Converter converter) {
        return new FilteredIterable(sequence, true, converter);
    }

    /**
     * A separator goes before every element but the first, so three elements give two separators
     * and an empty sequence gives an empty string.
     */
    public static String joinToString(ItemSequence sequence, String separator, Converter converter) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) "");
            int i = 0;
            for (Iterator it = sequence.iterator(); it.hasNext();) {
                Object obj = it.next();
                i++;
                if (i > 1) {
                    sb.append((CharSequence) separator);
                }
                CollectionUtils.appendElement(sb, obj, converter);
            }
            sb.append((CharSequence) "");
            return sb.toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static TransformedSequence sortedDescending(ItemSequence sequence, Converter converter) {
        return new TransformedSequence(sequence, converter, 1);
    }

    public static FilteredIterable sortedDescendingBy(ItemSequence sequence, Converter converter) {
        // Wraps with mode 1 first, then filters that result with flag false through a
        // SwitchFunction of kind 12.
        TransformedSequence transformedSequence = new TransformedSequence(sequence, converter, 1);
        SwitchFunction switchFunction = new SwitchFunction(12);
        return new FilteredIterable(transformedSequence, false, switchFunction);
    }

    /**
     * Adds every element in iteration order; whether duplicates are kept is up to the target
     * collection.
     */
    public static void addAllTo(ItemSequence sequence, AbstractCollection abstractCollection) {
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            Object obj = it.next();
            abstractCollection.add(obj);
        }
    }

    /**
     * Returns the shared EmptyList for no elements, CollectionUtils.listOf for exactly one, and a
     * new ArrayList for two or more. Only the last case is known to be an ArrayList.
     */
    public static List toListSafe(ItemSequence sequence) {
        // Throws NullPointerException at once for a null sequence.
        sequence.getClass();
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionUtils.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    // The items whose value was not seen before, in order.
    public static DistinctSequence distinct(ItemSequence sequence) {
        return new DistinctSequence(sequence, new SwitchFunction(13));
    }

    // The items of first, then those of second.
    public static ItemSequence concatenate(Iterable first, Iterable second) {
        // first goes through CollectionUtils.toList and is joined with second by
        // CollectionUtils.plus before being wrapped with mode 1.
        return new MultiSourceIterable(1, CollectionUtils.plus(CollectionUtils.toList(first), second));
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked throwables pass without
        // a throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
