package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Number parsing that answers null instead of throwing (user ids, versions, score thresholds).
 */
@RunWith(RobolectricTestRunner.class)
public class RtNumberParserTest {

    @Test
    public void intParsingStopsAtOverflowSignsAndStrayCharacters() {
        assertEquals(Integer.valueOf(123), NumberParser2.parseInteger("123"));
        assertEquals(Integer.valueOf(-7), NumberParser2.parseInteger("-7"));
        assertEquals(Integer.valueOf(7), NumberParser2.parseInteger("+7"));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), NumberParser2.parseInteger("-2147483648"));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), NumberParser2.parseInteger("2147483647"));
        assertNull(NumberParser2.parseInteger("2147483648"));
        assertNull(NumberParser2.parseInteger("-"));
        assertNull(NumberParser2.parseInteger(""));
        assertNull(NumberParser2.parseInteger("12a"));
        assertNull(NumberParser2.parseInteger(" 1"));
    }

    @Test
    public void longParsingHonoursTheRadix() {
        assertEquals(Long.valueOf(255L), NumberParser2.parseLong(16, "ff"));
        assertEquals(Long.valueOf(Long.MIN_VALUE), NumberParser2.parseLong(10, "-9223372036854775808"));
        assertNull(NumberParser2.parseLong(10, "9223372036854775808"));
        assertNull(NumberParser2.parseLong(10, "ff"));
        assertEquals(Long.valueOf(1234567890123L), NumberParser2.parseLong(10, "1234567890123"));
    }

    @Test
    public void doubleParsingAcceptsJavaNumbersOnly() {
        assertEquals(1.5d, NumberParser.parseDoubleOrNull("1.5"), 0d);
        assertEquals(1000d, NumberParser.parseDoubleOrNull("1e3"), 0d);
        assertEquals(-0.25d, NumberParser.parseDoubleOrNull("-.25"), 0d);
        assertNull(NumberParser.parseDoubleOrNull("abc"));
        assertNull(NumberParser.parseDoubleOrNull(""));
        assertNull(NumberParser.parseDoubleOrNull("1.5.2"));
    }
}
