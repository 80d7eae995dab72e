package gjiij;

/**
 * Parameter null check of the Kotlin-compiled ad code.
 */
public final class jriii_2 {
    private jriii_2() {
    }

    public static void jiifi(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
