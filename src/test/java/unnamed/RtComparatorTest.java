package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Comparison chains: the first key that differs decides, later keys only break ties; a key
 * comparator orders by descending key.
 */
@RunWith(RobolectricTestRunner.class)
public class RtComparatorTest {

    @Test
    public void chainedComparatorConsultsLaterKeysOnlyOnTies() {
        Converter length = value -> ((String) value).length();
        Converter text = value -> value;
        List<String> items = new ArrayList<>(Arrays.asList("bb", "a", "ab", "c", "aaa"));
        Collections.sort(items, new ChainedComparator(new Converter[]{length, text}));
        assertEquals(Arrays.asList("a", "c", "ab", "bb", "aaa"), items);
    }

    @Test
    public void nullKeysSortFirstInAChain() {
        Converter key = value -> "-".equals(value) ? null : value;
        List<String> items = new ArrayList<>(Arrays.asList("b", "-", "a"));
        Collections.sort(items, new ChainedComparator(new Converter[]{key}));
        assertEquals(Arrays.asList("-", "a", "b"), items);
    }

    @Test
    public void keyComparatorOrdersByDescendingKey() {
        Converter key = value -> ((int[]) value)[0];
        List<int[]> items = new ArrayList<>(Arrays.asList(new int[]{2}, new int[]{9}, new int[]{5}));
        Collections.sort(items, new KeyComparator(key, 0));
        assertEquals(9, items.get(0)[0]);
        assertEquals(5, items.get(1)[0]);
        assertEquals(2, items.get(2)[0]);
    }
}
