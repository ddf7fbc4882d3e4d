package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collection and iterable utilities; list sorting comes from ListSortUtils above it.
 */
public abstract class CollectionUtils extends ListSortUtils {

    // Immutable list of the given items (empty list for none).
    public static List listOf(Object... items) {
        if (items.length == 0) {
            return EmptyList.INSTANCE;
        }
        if (items.length == 1) {
            return Collections.singletonList(items[0]);
        }
        return Collections.unmodifiableList(Arrays.asList(items));
    }


    public static Set setOf(Object... items) {
        return Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(items)));
    }



    public static ItemSequence asSequence(Iterable items) {
        return new MultiSourceIterable(1, items);
    }

    // A new list with the items in iteration order.
    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }


    // The distinct items, in first-seen order.
    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    public static Set toSortedSet(Iterable items) {
        TreeSet set = new TreeSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    public static List distinct(Iterable items) {
        return toList(toSet(items));
    }

    public static int[] toIntArray(Collection items) {
        int[] array = new int[items.size()];
        int index = 0;
        for (Object item : items) {
            array[index++] = ((Number) item).intValue();
        }
        return array;
    }

    public static long[] toLongArray(Collection items) {
        long[] array = new long[items.size()];
        int index = 0;
        for (Object item : items) {
            array[index++] = ((Number) item).longValue();
        }
        return array;
    }

    // The size of a collection, else the given default (a capacity hint).
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static List sorted(Iterable items) {
        ArrayList list = (ArrayList) toList(items);
        Collections.sort(list);
        return list;
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        ArrayList list = (ArrayList) toList(items);
        Collections.sort(list, comparator);
        return list;
    }

    // The first n items.
    public static List take(Iterable items, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (list.size() == n) {
                break;
            }
            list.add(item);
        }
        return list;
    }

    // All items but the first n.
    public static List drop(Iterable items, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList list = new ArrayList();
        int index = 0;
        for (Object item : items) {
            if (index++ >= n) {
                list.add(item);
            }
        }
        return list;
    }

    public static ArrayList plus(Collection items, Iterable others) {
        ArrayList list = new ArrayList(items);
        for (Object item : others) {
            list.add(item);
        }
        return list;
    }

    public static ArrayList plus(Collection items, Object[] others) {
        ArrayList list = new ArrayList(items);
        list.addAll(Arrays.asList(others));
        return list;
    }

    public static ArrayList plus(Collection items, Object item) {
        ArrayList list = new ArrayList(items);
        list.add(item);
        return list;
    }

    // Adds every item of the source to the destination.
    public static void addAll(Collection destination, Iterable source) {
        for (Object item : source) {
            destination.add(item);
        }
    }


    public static boolean contains(Iterable items, Object value) {
        if (items instanceof Collection) {
            return ((Collection) items).contains(value);
        }
        for (Object item : items) {
            if (ObjectUtils.areEqual(item, value)) {
                return true;
            }
        }
        return false;
    }


    public static Object first(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }


    public static Object firstOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static Object last(List items) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return items.get(items.size() - 1);
    }

    public static Object getOrNull(List items, int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    // The only item; throws when there are none or several.
    public static Object single(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object item = iterator.next();
        if (iterator.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return item;
    }


    // The only item, or null when there are none or several.
    public static Object singleOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Object item = iterator.next();
        return iterator.hasNext() ? null : item;
    }

    public static IndexRange indices(Collection items) {
        return new IndexRange(0, items.size() - 1, 1);
    }

    // The items as text: separator between them (default ", " when mask bit 1 is set), then the
    // postfix (none when bit 4 is set); each item goes through transform unless bit 32 is set or
    // it is null. Callers never give a prefix (bit 2).
    public static String joinToString(Iterable items, CharSequence separator, CharSequence postfix, Converter transform, int mask) {
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        Converter map = (mask & 32) != 0 ? null : transform;
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                sb.append(sep);
            }
            appendElement(sb, item, map);
        }
        if ((mask & 4) == 0 && postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }

    // Appends one element as joinToString does: through transform, else as text.
    public static void appendElement(StringBuilder sb, Object item, Converter transform) {
        if (transform != null) {
            sb.append((CharSequence) transform.convert(item));
        } else if (item == null || item instanceof CharSequence) {
            sb.append((CharSequence) item);
        } else if (item instanceof Character) {
            sb.append(((Character) item).charValue());
        } else {
            sb.append(item.toString());
        }
    }

    // Position index mapped for a reversed view (0 ↔ size).
    public static int reversePosition(List list, int index) {
        if (index < 0 || index > list.size()) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + list.size() + "].");
        }
        return list.size() - index;
    }

    // Element index mapped for a reversed view (0 ↔ last index).
    public static int reverseElementIndex(List list, int index) {
        if (index < 0 || index > list.size() - 1) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + (list.size() - 1) + "].");
        }
        return list.size() - 1 - index;
    }

    // Checks a sub-range [fromIndex, toIndex) of a list of the given size.
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    // The text of the number, "null" for none.
    public static String integerToText(Integer value) {
        return String.valueOf(value);
    }

    // True when the text is neither null nor blank.
    public static boolean isPresent(String value) {
        return !StringUtils.isNullOrBlank(value);
    }

    // Other names the callers use for listOf, toList and getOrNull.
    public static List singletonOf(Object item) {
        return listOf(new Object[]{item});
    }

    public static List singletonList(Object item) {
        return listOf(new Object[]{item});
    }

    public static List listOfSingle(Object item) {
        return listOf(new Object[]{item});
    }

    public static List copyOf(Iterable items) {
        return toList(items);
    }

    public static Object getItem(List items, int index) {
        return getOrNull(items, index);
    }
}
