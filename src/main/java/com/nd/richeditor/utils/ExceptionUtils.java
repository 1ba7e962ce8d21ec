/*
 * Turns a Throwable into a message for display, using ContentServiceExceptionUtils with the app
 * factory's context and falling back to a default when that gives null.
 */
package com.nd.richeditor.utils;

import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;

public class ExceptionUtils {
    private ExceptionUtils() {

    }

    static public String getExceptionMessage(Throwable t, String strDefaultResult) {
        String strResult = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), t);

        // Only null triggers the fallback; an empty message is returned unchanged.
        if (strResult == null) {
            strResult = strDefaultResult;
        }
        return strResult;
    }

    static public String getExceptionMessage(Throwable t, int strDefaultResId) {
        String strResult = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), t);

        if (strResult == null) {
            // Looks up the fallback string resource only when it is needed.
            strResult = AppFactory.instance().getApplicationContext().getString(strDefaultResId);
        }
        return strResult;
    }

}
