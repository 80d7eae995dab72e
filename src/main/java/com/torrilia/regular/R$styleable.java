/*
 * HeadView holds four attribute ids, and each HeadView_ constant indexes it, so
 * HeadView_title_color selects its fourth element, index 3.
 */
package com.torrilia.regular;

public final class R$styleable {
    public static final int HeadView_rightBtnBackground = 0;
    public static final int HeadView_title_color = 3;
    public static final int HeadView_leftBtnBackground = 1;
    public static final int HeadView_head_title = 2;
    public static final int[] HeadView = {2130968654, 2130968655, 2130969207, 2130969715};
}
