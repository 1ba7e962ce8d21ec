/*
 * Static logging facade: i, d and e fetch a logger through getLogger and forward the message.
 * getLogger reuses the cached logger while it is still reachable. Otherwise it takes the first
 * ILogger provider that ServiceLoader finds, falling back to LogcatLogger.
 */
package com.nd.sdp.android.gallery.logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Gallery-logger
 *
 */
public class GalleryLogger {

    /**
     * Held weakly, so once the garbage collector clears it, the next call looks up the provider
     * again and may get a new instance.
     */
    private static WeakReference<ILogger> sLogger;

    public static ILogger getLogger() {
        if (sLogger != null && sLogger.get() != null) {
            return sLogger.get();
        }

        ServiceLoader<ILogger> services = ServiceLoader.load(ILogger.class);
        Iterator<ILogger> iterator = services.iterator();
        ILogger logger;
        if (iterator.hasNext()) {
            logger = iterator.next();
        } else {
            logger = new LogcatLogger();
        }

        sLogger = new WeakReference<>(logger);
        return logger;
    }

    public static void i(String message) {
        getLogger().info(message);
    }

    public static void d(String message) {
        getLogger().debug(message);
    }

    public static void e(String message) {
        getLogger().error(message);
    }
}
