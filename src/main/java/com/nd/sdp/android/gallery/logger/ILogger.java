package com.nd.sdp.android.gallery.logger;

/**
 * Where the gallery's log lines go; GalleryLogger loads one through ServiceLoader and falls back to
 * logcat.
 */
public interface ILogger {

    void debug(String message);

    void info(String message);

    void error(String message);
}
