package com.nd.hy.android.cs.wrap.base;

import android.content.Context;

/**
 * Holds the application context the content-service wrapper was initialised with (CsWrapperManager.init).
 */
public class ContextUtil {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Null until CsWrapperManager.init has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
