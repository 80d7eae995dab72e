package modetext;

/**
 * A text with two alternatives: mode 2 selects the alternative text, any other mode the default text. The mode is
 * one setting for all instances.
 */
public abstract class TextByMode {
    private static volatile int mode;

    public static void setMode(int value) {
        mode = value;
    }

    public abstract String getAltText();

    public abstract String getDefaultText();

    public String getText() {
        return mode == 2 ? getAltText() : getDefaultText();
    }
}
