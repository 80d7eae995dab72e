package lazy;

/**
 * A value computed on first use and kept after.
 */
public interface Lazy<T> {
    T getValue();

    boolean isInitialized();
}
