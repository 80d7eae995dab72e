package listener;

/**
 * Listener that IndicatorCommonNavigator holds for its top tab bar. The navigator only stores it and calls
 * nothing on it yet.
 */
public interface IndicatorListener {
}
