package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The writable reversed view (PbCommentAutoLoadHookBatch unhooks its handles through it, newest
 * first) mirrors every index onto the backing list.
 */
@RunWith(RobolectricTestRunner.class)
public class RtReversedViewTest {

    private static List<String> walk(Iterator<?> it) {
        List<String> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add((String) it.next());
        }
        return out;
    }

    @Test
    public void readsAndIteratesNewestFirst() {
        ArrayList<String> backing = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ReversedListView view = new ReversedListView(backing);
        assertEquals(3, view.size());
        assertEquals("c", view.get(0));
        assertEquals("a", view.get(2));
        assertEquals(Arrays.asList("c", "b", "a"), walk(view.iterator()));

        ListIterator it = view.listIterator(1);
        assertEquals(1, it.nextIndex());
        assertEquals(0, it.previousIndex());
        assertEquals("b", it.next());
        assertEquals("b", it.previous());
        assertEquals("c", it.previous());
        assertFalse(it.hasPrevious());
    }

    @Test
    public void writesLandOnTheMirroredPosition() {
        ArrayList<String> backing = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ReversedListView view = new ReversedListView(backing);

        view.add(0, "d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), backing);
        view.add(view.size(), "z");
        assertEquals(Arrays.asList("z", "a", "b", "c", "d"), backing);
        assertEquals("d", view.remove(0));
        assertEquals("a", view.set(2, "A"));
        assertEquals(Arrays.asList("z", "A", "b", "c"), backing);

        Iterator it = view.iterator();
        it.next();
        it.remove();
        assertEquals(Arrays.asList("z", "A", "b"), backing);
    }

    @Test
    public void indexesOutsideTheViewAreRejected() {
        ReversedListView view = new ReversedListView(new ArrayList<>(Arrays.asList("a", "b")));
        try {
            view.get(2);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // element 2 is past the end of a two-item view
        }
        try {
            view.add(3, "x");
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // position 3 is past the end of a two-item view
        }
    }
}
