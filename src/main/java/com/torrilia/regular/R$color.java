/*
 * Declares one int constant, default_title_color, and nothing else.
 */
package com.torrilia.regular;

public final class R$color {
    public static final int default_title_color = 2131099763;
}
