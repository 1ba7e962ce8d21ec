package com.nd.ent;

/**
 * Release logger. Like DebugLog, but verbose and debug messages are dropped; info, warn and error
 * go to android.util.Log under the tag "prefix-tag", except for tags passed to suppress().
 */
class ProductLog extends DebugLog {

    ProductLog(final String prefix) {
        super(prefix);
    }

    @Override
    public void v(final String tag, final String msg) {
        // Verbose and debug output is left out of release builds.
    }

    @Override
    public void v(final String tag, final Throwable tr) {
        // Verbose and debug output is left out of release builds.
    }

    @Override
    public void v(final String tag, final String msg, final Throwable tr) {
        // Verbose and debug output is left out of release builds.
    }

    @Override
    public void d(final String tag, final String msg) {
        // Verbose and debug output is left out of release builds.
    }

    @Override
    public void d(final String tag, final Throwable tr) {
        // Verbose and debug output is left out of release builds.
    }

    @Override
    public void d(final String tag, final String msg, final Throwable tr) {
        // Verbose and debug output is left out of release builds.
    }
}
