/*
 * Forwards a navigation URL to the app framework's goPage and does nothing when the context is
 * null.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

public class CourseGoPageUtil {

    public static void goPage(Context context, String url) {
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, url);
        }
    }
}
