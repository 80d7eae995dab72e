/*
 * Declares int identifiers named for a title bar with left, right, title and line parts, a head
 * view, a web view with progress parts, and a container; being static final, they can serve as
 * switch labels.
 */
package com.torrilia.regular;

public final class R$id {
    public static final int head_view = 2131296968;
    public static final int web_progress_title = 2131298216;
    public static final int title_bar_left_icon = 2131298112;
    public static final int web_view = 2131298217;
    public static final int title_bar = 2131298110;
    public static final int container = 2131296689;
    public static final int title_bar_right_text = 2131298213;
    public static final int title_bar_right = 2131298170;
    public static final int title_bar_left_text = 2131298113;
    public static final int title_bar_title = 2131298214;
    public static final int title_bar_line = 2131298133;
    public static final int title_bar_left = 2131298111;
    public static final int web_progress = 2131298215;
    public static final int title_bar_right_icon = 2131298193;
}
