/*
 * Holds a flag for the app factory version and reads an event name from an SmcContext, returning
 * null for a null context.
 */
package com.nd.hy.android.elearning.mystudy.util;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;

public class AppLazyInitUtil {

    private static boolean mIsOldVersionAppFac = false;

    public static void setOldVersionAppFac(boolean isOldVersionAppFac){
        mIsOldVersionAppFac = isOldVersionAppFac;
    }

    public static String getEventName(SmcContext context) {
        if (context != null) {
            return context.getEventName();
        }
        return null;
    }

    public static boolean isOldVersionAppFac() {
        // Returns true regardless of the value stored by setOldVersionAppFac.
        return true;
    }

}
