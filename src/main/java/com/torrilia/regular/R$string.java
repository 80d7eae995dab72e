/*
 * Declares three int constants, loading, title and back, and nothing else.
 */
package com.torrilia.regular;

public final class R$string {
    public static final int loading = 2131821123;
    public static final int title = 2131821294;
    public static final int back = 2131821054;
}
