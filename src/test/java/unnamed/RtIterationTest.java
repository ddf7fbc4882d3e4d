package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Iteration order and laziness of the module's own sequences and iterators (score file lines,
 * threshold filtering, de-duplicated scan results, child index ranges).
 */
@RunWith(RobolectricTestRunner.class)
public class RtIterationTest {

    private static List<Object> drain(Iterator<?> it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }

    @Test
    public void readerLinesComeInFileOrderAndOnlyAsFarAsAsked() throws Exception {
        BufferedReader reader = new BufferedReader(new StringReader("one\ntwo\n\nthree"));
        Iterator it = new MultiSourceIterable(2, reader).iterator();
        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        assertEquals("one", it.next());
        // Nothing beyond the first line was consumed from the reader.
        assertEquals("two", reader.readLine());
        assertEquals(Arrays.asList("", "three"), drain(it));
        assertFalse(it.hasNext());
        try {
            it.next();
            throw new AssertionError();
        } catch (NoSuchElementException expected) {
            // exhausted
        }
    }

    @Test
    public void filteredSequenceKeepsOrderAndFlagSelectsMatchOrMismatch() {
        ItemSequence source = new MultiSourceIterable(1, Arrays.asList(1, 2, 3, 4, 5, 6));
        Converter even = value -> ((Integer) value) % 2 == 0;
        assertEquals(Arrays.asList(2, 4, 6), drain(new FilteredIterable(source, true, even).iterator()));
        assertEquals(Arrays.asList(1, 3, 5), drain(new FilteredIterable(source, false, even).iterator()));
    }

    @Test
    public void deduplicationKeepsTheFirstOfEachKeyInOrder() {
        Iterator source = Arrays.asList("b1", "a1", "b2", "c1", "a2").iterator();
        Converter firstLetter = value -> ((String) value).substring(0, 1);
        assertEquals(Arrays.asList("b1", "a1", "c1"), drain(new DeduplicatingIterator(source, firstLetter)));
    }

    @Test
    public void intRangeStepsIncludeTheEndAndEmptyRangesYieldNothing() {
        assertEquals(Arrays.asList(0, 2, 4, 6), drain(new IntRangeIterator(0, 6, 2)));
        assertEquals(Arrays.asList(3, 2, 1), drain(new IntRangeIterator(3, 1, -1)));
        assertFalse(new IntRangeIterator(5, 4, 1).hasNext());
    }

    @Test
    public void arrayIteratorWalksInIndexOrderAndStaysReadOnly() {
        ArrayIterator it = new ArrayIterator(new Object[]{"x", "y"});
        assertEquals(Arrays.asList("x", "y"), drain(it));
        try {
            it.remove();
            throw new AssertionError();
        } catch (UnsupportedOperationException expected) {
            // read-only
        }
        try {
            it.next();
            throw new AssertionError();
        } catch (NoSuchElementException expected) {
            // past the end, and the index does not move
        }
        assertFalse(it.hasNext());
    }
}
