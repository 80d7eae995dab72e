/*
 * Yields a value of type T each time get is called.
 */
package supplier;

public interface Supplier<T> {

    T get();
}
