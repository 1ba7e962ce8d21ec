/*
 * Forwards a page path to EleAppFactory for navigation and does nothing when the context is null.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

public class CourseV5AppFactory {

    public static void goPage(final Context context, final String path) {
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, path);
        }
    }
}
