package lambda;

import java.io.Serializable;

/**
 * Base of the app's function objects: holds how many arguments invoke takes.
 */
public abstract class Lambda<R> implements Serializable {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
