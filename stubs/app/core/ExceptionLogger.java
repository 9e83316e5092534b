// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

import java.util.logging.Logger;

/**
 * Stand-in for a library's shared logger.
 */
public final class ExceptionLogger {

    public static final Logger logger = Logger.getLogger(ExceptionLogger.class.getName());

    private ExceptionLogger() {
    }
}
