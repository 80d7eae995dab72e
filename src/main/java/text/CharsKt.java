/*
 * Char helpers: digit value in a radix, a whitespace test accepting Java whitespace or Unicode
 * space chars, and a check that a radix lies in 2..36.
 */
package text;

import kotlin.ranges.IntRange;

public class CharsKt {

    public static final int digitOf(char receiver, int radix) {
        // Returns -1 when the char is not a digit in that radix, e.g. 'z' with radix 10.
        return Character.digit((int) receiver, radix);
    }

    public static final boolean isWhitespaceChar(char receiver) {
        return Character.isWhitespace(receiver) || Character.isSpaceChar(receiver);
    }

    public static final int checkRadix(int radix) {
        if (!new IntRange(Character.MIN_RADIX, Character.MAX_RADIX).contains(radix)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + new IntRange(Character.MIN_RADIX, Character.MAX_RADIX));
        }
        return radix;
    }
}
