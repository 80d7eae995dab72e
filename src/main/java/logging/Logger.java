/*
 * Logging sink with four levels; warnings and errors also carry a throwable.
 */
package logging;

public interface Logger {
    void debug(String message);

    void info(String message);

    void warning(String message, Throwable cause);

    void error(String message, Throwable cause);
}
