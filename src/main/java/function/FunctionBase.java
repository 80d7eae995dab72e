package function;

/**
 * Common type of the app's function interfaces (app.functional.Function0..12); R is the result.
 */
public interface FunctionBase<R> {
}
