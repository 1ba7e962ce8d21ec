/*
 * Opens a component page URL through EleAppFactory and does nothing when the context is null.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

/**
 * CMP
 **/
public class ELessonGoPageUtil {

    public static void goPage(Context context, String url){
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, url);
        }
    }
}
