/*
 * Appends one value to an Appendable: the transform's result when one is given, otherwise the
 * value as a CharSequence, as a single char, or as its toString text.
 */
package text;

import app.functional.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public class AppendableKt {
    public static final <T> void appendElement(Appendable receiver, T value, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (transform != null) {
            receiver.append(transform.invoke(value));
            return;
        }
        // True for null or any CharSequence; a null goes in as a CharSequence, which Appendable
        // writes as "null".
        if (!(value == null ? false : !(value instanceof CharSequence))) {
            receiver.append((CharSequence)value);
            return;
        }
        if (!(value instanceof Character)) {
            receiver.append(value.toString());
            return;
        }
        receiver.append(((Character) value).charValue());
    }

}
