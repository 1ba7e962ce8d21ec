package com.nd.ent;

import android.util.Log;

import java.util.HashSet;

/**
 * Release logger. Like DebugLog, but verbose and debug messages are dropped; info, warn and error
 * go to android.util.Log under the tag "prefix-tag", except for tags passed to suppress().
 */
class ProductLog implements ILog {
    private final String mPrefix;
    /**
     * Matched against the raw tag, before the prefix is added. Entries are never removed.
     */
    private final HashSet<String> mTagSuppressList = new HashSet<>();

    ProductLog(final String prefix) {
        mPrefix = prefix;
    }

    @Override
    public void suppress(final String tag) {
        // Silences all levels for this tag on this instance. EntLog hands the same instance to
        // every get() caller with the same key, so all of them are affected.
        mTagSuppressList.add(tag);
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

    @Override
    public void i(final String tag, final String msg) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.i(EntLog.getTag(mPrefix, tag), msg);
    }

    @Override
    public void i(final String tag, final Throwable tr) {
        i(tag, EntLog.getMessage(tr), tr);
    }

    @Override
    public void i(final String tag, final String msg, final Throwable tr) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.i(EntLog.getTag(mPrefix, tag), msg, tr);
    }

    @Override
    public void w(final String tag, final String msg) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.w(EntLog.getTag(mPrefix, tag), msg);
    }

    @Override
    public void w(final String tag, final Throwable tr) {
        w(tag, EntLog.getMessage(tr), tr);
    }

    @Override
    public void w(final String tag, final String msg, final Throwable tr) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.w(EntLog.getTag(mPrefix, tag), msg, tr);
    }

    @Override
    public void e(final String tag, final String msg) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.e(EntLog.getTag(mPrefix, tag), msg);
    }

    @Override
    public void e(final String tag, final Throwable tr) {
        e(tag, EntLog.getMessage(tr), tr);
    }

    @Override
    public void e(final String tag, final String msg, final Throwable tr) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.e(EntLog.getTag(mPrefix, tag), msg, tr);
    }
}
