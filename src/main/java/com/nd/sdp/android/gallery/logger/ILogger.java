package com.nd.sdp.android.gallery.logger;

/**
 * Where the gallery logs; an app may provide one through ServiceLoader, else logcat is used.
 */
public interface ILogger {

    void debug(String message);

    void info(String message);

    void error(String message);
}
