/*
 * Callback told whether to show or hide, and whether directly.
 */
package app.callback2;

public interface ToggleListener {

    void onToggle(boolean show, boolean direct);
}
