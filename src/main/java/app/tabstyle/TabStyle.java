/*
 * Holds tab bar appearance settings in public mutable fields. Any field that is never set keeps
 * Java's zero, false or null default.
 */
package app.tabstyle;

import androidx.annotation.ColorInt;

public class TabStyle {
    public @ColorInt int[] gradientColors;
    public int indicatorColor;
    public int unselectedTextColor;
    public int selectedTextColor;
    public int backgroundColor;
    public int textSize;
    public int paddingTop;
    public int iconWidth;
    public int iconHeight;
    public boolean boldSelected;
    public boolean showIndicator;
}
