/*
 * Provides take, which returns the first n characters of a string and rejects a negative n.
 */
package text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public class StringsKt
        extends StringsBaseF{


    public static final String take(String receiver, int n) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (n >= 0) {
            // n is capped at the length, so take("abc", 5) returns "abc" and take("abc", 0)
            // returns "".
            String substring = receiver.substring(0, RangesKt.coerceAtMost(n, receiver.length()));
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            return substring;
        }
        throw new IllegalArgumentException(("Requested character count " + n + " is less than zero.").toString());
    }
}
