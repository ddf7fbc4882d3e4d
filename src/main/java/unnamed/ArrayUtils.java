package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Array utilities.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(Object[] items, Object value) {
        for (Object item : items) {
            if (ObjectUtils.areEqual(item, value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(int[] items, int value) {
        for (int item : items) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    public static Object first(Object[] items) {
        if (items.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return items[0];
    }

    // The only item; throws when there are none or several.
    public static Object single(Object[] items) {
        if (items.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (items.length > 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return items[0];
    }

    // A fixed-size list view over the array.
    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }

    public static Iterable asIterable(Object[] items) {
        return Arrays.asList(items);
    }

    // A new list with the items.
    public static List toList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static ArrayList arrayListOf(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    // The items without the nulls.
    public static ArrayList filterNotNull(Object... items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    // Adds every item to the destination.
    public static void addAll(Object[] items, Collection destination) {
        destination.addAll(Arrays.asList(items));
    }

    // joinToString with defaults: mask bit 1 separator ", ", bit 32 no transform.
    public static String joinToString(Object[] items, CharSequence separator, Converter transform, int mask) {
        return CollectionUtils.joinToString(Arrays.asList(items), separator, null, transform, mask | 4);
    }

    // Other names the callers use for CollectionUtils.listOf and throwCountOverflow.
    public static List listOf(Object... items) {
        return CollectionUtils.listOf(items);
    }

    public static List singletonList(Object item) {
        return CollectionUtils.listOf(new Object[]{item});
    }

    public static void throwCountOverflow() {
        CollectionUtils.throwCountOverflow();
    }
}
