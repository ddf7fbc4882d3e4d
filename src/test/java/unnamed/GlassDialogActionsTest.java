/*
 * Tests that PairedAction and TagClickListener each set their SerializableFlag and run their two
 * PatternHolder callbacks in argument order. recorder wraps a name-logging ResultSupplier in a
 * holder, so the call order shows up in one shared list. A separate check confirms that
 * ModeFunction.runHolder leaves the flag unset when the holder is empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Glass dialog rows: letting go of a slider (PairedAction) or picking a background colour
 * (TagClickListener) marks the dialog changed, refreshes the preview, then saves — in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassDialogActionsTest {

    /**
     * Each recorder appends its own name to the shared log and returns Unit.INSTANCE as its
     * result; both holders in a test share one log so their relative order is visible.
     */
    private static PatternHolder recorder(final List<String> log, final String name) {
        PatternHolder h = new PatternHolder();
        h.value = new ResultSupplier() {
            @Override
            public Object invoke() {
                log.add(name);
                return Unit.INSTANCE;
            }
        };
        return h;
    }

    @Test
    public void sliderReleaseRefreshesThenSaves() {
        List<String> log = new ArrayList<>();
        SerializableFlag changed = new SerializableFlag();
        // The value 40 and the trailing 1 are not asserted on; only the flag and the
        // refresh-then-save order are checked.
        new PairedAction(changed, recorder(log, "refresh"), recorder(log, "save"), 1).convert(Integer.valueOf(40));
        assertTrue(changed.enabled);
        assertEquals(java.util.Arrays.asList("refresh", "save"), log);
    }

    @Test
    public void colourPickRefreshesThenSavesAndEmptyHoldersAreSkipped() {
        List<String> log = new ArrayList<>();
        SerializableFlag changed = new SerializableFlag();
        new TagClickListener(changed, recorder(log, "refresh"), recorder(log, "save"), 1).invoke();
        assertTrue(changed.enabled);
        assertEquals(java.util.Arrays.asList("refresh", "save"), log);
        SerializableFlag untouched = new SerializableFlag();
        // A holder whose value was never set is skipped, so the flag passed alongside it stays
        // false.
        ModeFunction.runHolder(untouched, new PatternHolder());
        assertFalse(untouched.enabled);
    }
}
