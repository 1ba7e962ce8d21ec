/*
 * Stores the application context process-wide; MonetLogger.confAppDebug sets it from within the
 * package, and it is null before that.
 */
package com.velsavan.android.monet.core;

import android.content.Context;

public class MonetContext {

    private static Context sContext;

    static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
