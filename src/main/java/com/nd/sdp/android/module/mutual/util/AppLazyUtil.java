/*
 * Holds a process-wide flag marking an older AppFactory, which stays false until set, and reads an
 * event name from a possibly null SmcContext.
 */
package com.nd.sdp.android.module.mutual.util;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;

public class AppLazyUtil {

    private static boolean mIsOldVersionAppFac;

    public static void setOldVersionAppFac(boolean isOld) {
        mIsOldVersionAppFac = isOld;
    }
    
    public static boolean isOldVersionAppFac() {
        return mIsOldVersionAppFac;
    }

    public static String getEventName(SmcContext smcContext) {
        if (smcContext != null) {   
            return smcContext.getEventName();
        }
        return null;
    }
}
