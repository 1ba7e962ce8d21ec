/*
 * Reads the boolean "app_ink_display" entry from the app's manifest meta-data once and caches it
 * in static fields for later calls.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class InkUtil {
    public final static String APP_INK_DISPLAY    = "app_ink_display";
    public static   boolean   InkDisplay         = false;
    public static   boolean   isGetInkDisplayInit = false;


    public static boolean getAppInkDisplay(Context context) {
        if (isGetInkDisplayInit) {
            return InkDisplay;
        }
        // A null context returns false without setting the cache, so a later call with a context
        // still reads the manifest.
        if (context == null) {
            return false;
        }
        boolean appInkDisplay = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data or a non-boolean value throws inside the try, so the result stays
            // false and that false is cached.
            appInkDisplay = (boolean) ai.metaData.get(APP_INK_DISPLAY);
        } catch (Exception e) {

        }
        InkDisplay = appInkDisplay;
        isGetInkDisplayInit = true;

        return appInkDisplay;
    }
}
