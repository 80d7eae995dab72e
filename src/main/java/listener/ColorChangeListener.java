package listener;

/**
 * Receives the colour an animation has reached, for the screen to follow it.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
