package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

/**
 * The application context for code that has none at hand, and resource lookups through it.
 * init is called with any context (its application context is kept).
 */
public final class AppContextUtil {

    private static Context sContext;
    private static volatile boolean sIsReady;

    private AppContextUtil() {
    }

    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int resId) {
        return sContext.getResources().getColor(resId);
    }

    /**
     * Set by the app once its start-up work is done.
     */
    public static boolean isReady() {
        return sIsReady;
    }

    public static void setIsReady(boolean isReady) {
        sIsReady = isReady;
    }
}
