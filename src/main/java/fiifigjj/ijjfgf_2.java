package fiifigjj;

/**
 * A function without parameters, as the ad code's lambdas implement it.
 */
public interface ijjfgf_2<R> {
    R invoke();
}
