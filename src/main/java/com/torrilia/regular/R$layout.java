/*
 * Declares three int constants named for title bar, web view and head view layouts.
 */
package com.torrilia.regular;

public final class R$layout {
    public static final int layout_title_bar = 2131493378;
    public static final int layout_web_view = 2131493379;
    public static final int layout_head_view = 2131493377;
}
