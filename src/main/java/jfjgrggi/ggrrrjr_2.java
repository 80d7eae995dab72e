package jfjgrggi;

/**
 * A value computed on first use.
 */
public interface ggrrrjr_2<T> {
    T getValue();
}
