package modetext;

/**
 * A text with two forms; the process-wide mode picks which one getText gives (2: the alternative).
 */
public abstract class TextByMode {
    private static int mode = 1;

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public abstract String getDefaultText();

    public abstract String getAltText();

    public String getText() {
        return mode == 2 ? getAltText() : getDefaultText();
    }
}
