/*
 * Unit tests of NumberUtils. They check that the random int string stays inside both inclusive
 * bounds and reaches each of them, and they pin the rules for rounding, formatting and safe
 * parsing.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void randomIntStaysWithinBothBounds() {
        boolean sawMin = false;
        boolean sawMax = false;
        // With 500 draws from three values, missing either end is very unlikely, so the final
        // check almost never fails by chance.
        for (int i = 0; i < 500; i++) {
            int value = Integer.parseInt(NumberUtils.randomIntString(1, 3));
            assertTrue(value >= 1 && value <= 3);
            sawMin |= value == 1;
            sawMax |= value == 3;
        }
        assertTrue(sawMin && sawMax);
    }

    @Test
    public void roundingAndParsingRules() {
        assertEquals(2, NumberUtils.roundToInt(1.2));
        // The value -1.2 gives -2 just as 1.2 gives 2, so roundToInt rounds away from zero rather
        // than to the nearest integer.
        assertEquals(-2, NumberUtils.roundToInt(-1.2));
        assertEquals("3.14", NumberUtils.formatTwoDecimal(3.14159));
        assertEquals("2.5", NumberUtils.formatOneDecimal(2.46));
        // The parsed float is rounded to four decimals, so 1.23456 becomes 1.2346. Text that
        // cannot be parsed gives 0, and null gives 0 for longs.
        assertEquals(1.2346f, NumberUtils.parseFloatSafe("1.23456"), 1e-6f);
        assertEquals(0f, NumberUtils.parseFloatSafe("abc"), 0f);
        assertEquals(0L, NumberUtils.parseLongSafe(null));
        assertEquals(42L, NumberUtils.parseLongSafe("42"));
    }
}
