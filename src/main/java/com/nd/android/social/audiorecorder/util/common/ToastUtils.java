/*
 * Shows short or long toasts from a string or a string resource. The String overloads skip a null
 * context. The resource overloads instead catch and print the NullPointerException from a null
 * context, or a missing resource, rather than letting it propagate.
 */
package com.nd.android.social.audiorecorder.util.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 快捷使用Toast的工具方法类
 */

public class ToastUtils {

    public static void  displayTimeShort(Context context, String text){
        if( context != null ){
            Toast.makeText(context, text,Toast.LENGTH_SHORT).show();
        }
    }

    public static void  displayTimeLong(Context context, String text){
        if( context != null ){
            Toast.makeText(context, text,Toast.LENGTH_LONG).show();
        }
    }

    public static void displayTimeShort(Context context, int resourceId) {
        try {
            Toast.makeText(context, context.getResources().getString(resourceId), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves exactly like displayTimeShort with a String.
     */
    public static void display(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AudioPermissionUtils uses this for its permission-denied message; any failure is printed and
     * swallowed.
     */
    public static void display(Context context, int resourceId) {
        try {
            Toast.makeText(context, context.getResources().getString(resourceId), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
