/*
 * Holds the data of one card. Every field is final and set once by the constructor, so a card
 * never changes after it is built, and callers read it only through the getters.
 */
package security.scan;

/**
 * One recommendation card: advice label, title, content, icon, button text and the function id
 * the button opens.
 */
public final class PopModel {
    private final String adviceText;
    /**
     * Title and content are CharSequence, so styled text can be passed in as well as plain
     * strings.
     */
    private final CharSequence title;
    private final CharSequence content;
    private final int iconRes;
    private final String buttonText;
    private final int functionId;

    /**
     * Stores each argument as given, with no checks, so a null text or a zero icon reaches the
     * getters unchanged.
     */
    public PopModel(String adviceText, CharSequence title, CharSequence content, int iconRes,
                    String buttonText, int functionId) {
        this.adviceText = adviceText;
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
        this.buttonText = buttonText;
        this.functionId = functionId;
    }

    public final String getAdviceText() {
        return adviceText;
    }

    public final CharSequence getTitle() {
        return title;
    }

    public final CharSequence getContent() {
        return content;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final int getFunctionId() {
        return functionId;
    }
}
