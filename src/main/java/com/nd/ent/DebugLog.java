/*
 * Writes to android.util.Log under a tag built by EntLog.getTag from the fixed prefix and the
 * caller's tag, skipping any tag passed to suppress. Each level has three forms, and the
 * Throwable-only form takes its message from EntLog.getMessage and delegates to the three-argument
 * form. The suppress set is copied on write and published through a volatile field. Logging
 * threads read it without locking, while suppress calls are serialized.
 */
package com.nd.ent;

import android.util.Log;

import java.util.HashSet;

class DebugLog implements ILog {
    private final String mPrefix;
    /**
     * Replaced rather than mutated once published, so a reader sees either the old set or the new
     * one, never one being changed.
     */
    private volatile HashSet<String> mTagSuppressList = new HashSet<>();

    DebugLog(final String prefix) {
        mPrefix = prefix;
    }

    @Override
    public synchronized void suppress(final String tag) {
        // Copy, add, then swap; synchronized so two concurrent calls cannot both copy the old set
        // and lose one of the tags.
        final HashSet<String> updated = new HashSet<>(mTagSuppressList);
        updated.add(tag);
        mTagSuppressList = updated;
    }

    @Override
    public void v(final String tag, final String msg) {
        // Checked against the caller's raw tag, not the prefixed one written to Log.
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.v(EntLog.getTag(mPrefix, tag), msg);
    }

    @Override
    public void v(final String tag, final Throwable tr) {
        // A null throwable gives an empty message, and Log then receives a null throwable.
        v(tag, EntLog.getMessage(tr), tr);
    }

    @Override
    public void v(final String tag, final String msg, final Throwable tr) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.v(EntLog.getTag(mPrefix, tag), msg, tr);
    }

    @Override
    public void d(final String tag, final String msg) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.d(EntLog.getTag(mPrefix, tag), msg);
    }

    @Override
    public void d(final String tag, final Throwable tr) {
        d(tag, EntLog.getMessage(tr), tr);
    }

    @Override
    public void d(final String tag, final String msg, final Throwable tr) {
        if (mTagSuppressList.contains(tag)) {
            return;
        }
        Log.d(EntLog.getTag(mPrefix, tag), msg, tr);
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
