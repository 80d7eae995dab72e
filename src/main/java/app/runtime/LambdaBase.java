package app.runtime;

/**
 * Base of the network code's compiled lambdas, with the number of their parameters.
 */
public abstract class LambdaBase<R> {
    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
