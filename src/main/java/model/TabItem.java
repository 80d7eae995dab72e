package model;

/**
 * One bottom tab: its name (looked up by MainBottomLabView.indexOfTab), title, normal and
 * selected icon drawables and normal and selected colour resources (-1 = none).
 */
public class TabItem {
    public final String name;
    public final String title;
    public final int iconRes;
    public final int selectedIconRes;
    public final int normalColor;
    public final int selectedColor;

    public TabItem(String name, String title, int iconRes, int selectedIconRes, int normalColor, int selectedColor) {
        this.name = name;
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
