package anim;

/**
 * An animation from keyframes of type K to values of type A.
 */
public abstract class BaseAnimation<K, A> {
}
