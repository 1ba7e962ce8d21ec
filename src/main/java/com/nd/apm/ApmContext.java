/*
 * Picks the Context to use: a device-protected storage context when the static directBoot flag is
 * set on Android 7.0 or later, otherwise the application context, or the given context if that is
 * null.
 */
package com.nd.apm;

import android.content.Context;
import android.os.Build;

public class ApmContext {


    /**
     * Process-wide; set when a PlutoApmConfig is built from a Builder.
     */
    private static boolean directBoot;

    public static void setDirectBoot(boolean directBoot) {
        ApmContext.directBoot = directBoot;
    }

    public static Context adapter(Context context) {
        if (directBoot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createDeviceProtectedStorageContext();
        }
        if (context.getApplicationContext() == null) {
            return context;
        }
        return context.getApplicationContext();
    }
}
