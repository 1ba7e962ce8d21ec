package com.nd.sdp.android.spell.checker.log;

import android.util.Log;

/**
 * The spell checker's log: debug lines only when debugging is on, errors always.
 */
public class SpellCheckerLogger implements Logger {
    private static final SpellCheckerLogger INSTANCE = new SpellCheckerLogger();

    private boolean mDebug;
    private Logger mLogger;

    public static SpellCheckerLogger get() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /**
     * Another place to write to; null goes back to android.util.Log.
     */
    public void setLogger(Logger logger) {
        mLogger = logger;
    }

    @Override
    public void d(String tag, String msg) {
        if (!mDebug) {
            return;
        }
        if (mLogger != null) {
            mLogger.d(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    @Override
    public void e(Throwable throwable) {
        if (mLogger != null) {
            mLogger.e(throwable);
        } else {
            Log.e("SpellChecker", String.valueOf(throwable), throwable);
        }
    }
}
