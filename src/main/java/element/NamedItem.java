package element;

/**
 * An element of a drawing that a Category can name.
 */
public interface NamedItem {
    String getName();
}
