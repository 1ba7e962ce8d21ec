/*
 * Provides a null-or-empty check for any CharSequence and looks up string resources, with optional
 * format arguments, through the application context from AppContextUtil, so callers need no
 * Context.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class EnrollStringUtil {
    public static boolean isEmpty(CharSequence str){
        return str == null || str.length() == 0;
    }

    public static String getAppContextString(int resId){
        return getAppContext().getString(resId);
    }

    public static String getAppContextString(int id, Object... formatArgs){
        return getAppContext().getString(id, formatArgs);
    }

    private static Context getAppContext(){
        return AppContextUtil.getContext();
    }
}
