/*
 * Checks small string and char helpers. take cuts a string to at most n chars and rejects a
 * negative n. digitOf, isWhitespaceChar and checkRadix keep to radix 2..36 and count the no-break
 * space as whitespace. appendElement writes an element through the transform when one is given,
 * else as its text.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringsKtTest {

    @Test
    public void takeKeepsAtMostNChars() {
        assertEquals("ab", StringsKt.take("abcdef", 2));
        // n may exceed the length: the whole string comes back without an error.
        assertEquals("abc", StringsKt.take("abc", 5));
        assertThrows(IllegalArgumentException.class, () -> StringsKt.take("abc", -1));
    }

    @Test
    public void charRules() throws Exception {
        // 'f' is digit 15 in base 16.
        assertEquals(15, CharsKt.digitOf('f', 16));
        assertTrue(CharsKt.isWhitespaceChar('\u00A0'));
        assertFalse(CharsKt.isWhitespaceChar('x'));
        assertEquals(36, CharsKt.checkRadix(36));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> CharsKt.checkRadix(37));
        // checkRadix returns a valid radix unchanged and fails with this exact message above 36.
        assertEquals("radix 37 was not in valid range 2..36", e.getMessage());

        StringBuilder out = new StringBuilder();
        AppendableKt.appendElement(out, 5, n -> "<" + n + ">");
        AppendableKt.appendElement(out, 'c', null);
        AppendableKt.appendElement(out, 1.5, null);
        // A null element with no transform appends "null", completing "<5>c1.5null".
        AppendableKt.appendElement(out, null, null);
        assertEquals("<5>c1.5null", out.toString());
    }
}
