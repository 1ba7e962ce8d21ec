/*
 * Holds one process-wide ILogger. init replaces it and logs through it. getLogger installs a
 * DefaultLogger when none is set. dispose clears the field, so the next getLogger falls back to a
 * new DefaultLogger.
 */
package com.nd.sdp.ele.android.download.core.logger;

public class Logger {

    /**
     * Volatile so the unlocked first read in getLogger sees a fully built logger.
     */
    private static volatile ILogger sLogger;

    public static void init(ILogger logger) {
        synchronized (Logger.class) {
            sLogger = logger;
        }
        sLogger.info("Logger", "logger initialized");
    }

    public static ILogger getLogger() {
        ILogger logger = sLogger;
        if (logger == null) {
            synchronized (Logger.class) {
                // Read again under the lock so two threads racing here create only one
                // DefaultLogger.
                logger = sLogger;
                if (logger == null) {
                    logger = new DefaultLogger();
                    sLogger = logger;
                    logger.info("Logger", "logger is null, use the DefaultDownloadLogger now!");
                }
            }
        }
        return logger;
    }

    public static void dispose() {
        sLogger.info("Logger", "logger dispose");
        synchronized (Logger.class) {
            sLogger = null;
        }
    }

}
