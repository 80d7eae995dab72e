package gjiij;

/**
 * Base of the compiled lambdas of the ad code, with the number of their parameters.
 */
public abstract class gfggjf_2<R> {
    private final int arity;

    public gfggjf_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
