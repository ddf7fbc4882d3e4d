package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Map utilities, and the boxed class of a class reference.
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    // A HashMap capacity that holds the expected number of entries without rehashing.
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    // Pairs to a map, keeping the pairs' order (a later pair wins on the same key).
    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map mapOf(Pair... pairs) {
        if (pairs.length == 0) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(linkedMapOf(pairs));
    }

    public static LinkedHashMap linkedMapOf(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    // The value stored under the key; a missing key throws.
    public static Object getValue(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static ArrayIterator iteratorOf(Object[] items) {
        return new ArrayIterator(items);
    }

    // The class behind the reference, with primitives boxed (int gives Integer).
    public static Class toObjectClass(ReflectionFreeKClass kClass) {
        Class cls = kClass.javaClass;
        if (!cls.isPrimitive()) {
            return cls;
        }
        return (Class) BOXED.get(cls);
    }

    private static final Map BOXED = new HashMap();

    static {
        Class[][] pairs = {{Boolean.TYPE, Boolean.class}, {Byte.TYPE, Byte.class}, {Character.TYPE, Character.class}, {Short.TYPE, Short.class},
                {Integer.TYPE, Integer.class}, {Long.TYPE, Long.class}, {Float.TYPE, Float.class}, {Double.TYPE, Double.class}, {Void.TYPE, Void.class}};
        for (Class[] pair : pairs) {
            BOXED.put(pair[0], pair[1]);
        }
    }
}
