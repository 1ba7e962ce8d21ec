/*
 * Keeps the application Context taken from whatever Context is passed in, in a static field. A
 * null argument is ignored, so an earlier value survives.
 */
package com.velsavan.android.executor.pool.util;

import android.content.Context;

public class ContextUtil {

    private static Context sContext;

    public static void setContext(Context context) {
        if (context == null) return;
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

}
