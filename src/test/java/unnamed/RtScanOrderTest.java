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
 * The order HookSymbolResolver puts scan matches in before it takes the first: equal priority,
 * then class name, method name and field name, each consulted only on a tie.
 */
@RunWith(RobolectricTestRunner.class)
public class RtScanOrderTest {

    @Test
    public void scanMatchesSortByClassThenMethodThenField() {
        TiebreakComparator order = new TiebreakComparator(
                new TiebreakComparator(new TiebreakComparator(new SortComparator(14), 4), 5), 6);
        ScanMatch b = new ScanMatch("b.B", "m", "f");
        ScanMatch aM2 = new ScanMatch("a.A", "m2", "f");
        ScanMatch aM1G = new ScanMatch("a.A", "m1", "g");
        ScanMatch aM1F = new ScanMatch("a.A", "m1", "f");
        List<ScanMatch> matches = new ArrayList<>(Arrays.asList(b, aM2, aM1G, aM1F));
        Collections.sort(matches, order);
        assertEquals(Arrays.asList(aM1F, aM1G, aM2, b), matches);
        assertEquals(0, order.compare(new ScanMatch("x", "y", "z"), new ScanMatch("x", "y", "z")));
    }
}
