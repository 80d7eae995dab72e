package app.functional;

/**
 * A function without parameters.
 */
public interface NoArgFunction<R> {
    R invoke();
}
