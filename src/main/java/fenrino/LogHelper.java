/*
 * Routes debug, info, warning and error messages to one static Logger, which starts as a
 * DefaultLogger.
 */
package fenrino;

import logging.Logger;

public class LogHelper {
    /**
     * Public and mutable, so assigning another Logger redirects all four methods.
     */
    public static Logger logger = new DefaultLogger();

    public static void logDebug(String logMessage) {
        logger.debug(logMessage);
    }

    public static void logInfo(String logMessage) {
        logger.info(logMessage);
    }

    public static void logWarning(String logMessage, Throwable cause) {
        logger.warning(logMessage, cause);
    }

    public static void logError(String logMessage, Throwable cause) {
        logger.error(logMessage, cause);
    }
}
